package app.ui.binding;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScratchLayoutsTest {
    Context ctx;
    void check(List<String> failures, int layout, Class<? extends ViewDataBinding> cls) {
        try {
            View v = LayoutInflater.from(ctx).inflate(layout, null, false);
            ViewDataBinding b = cls.getConstructor(DataBindingComponent.class, View.class).newInstance(null, v);
            b.executePendingBindings();
        } catch (Throwable t) {
            Throwable c = t.getCause() != null ? t.getCause() : t;
            StringWriter w = new StringWriter(); c.printStackTrace(new PrintWriter(w));
            String[] lines = w.toString().split("\n");
            StringBuilder sb = new StringBuilder(cls.getSimpleName() + ": ");
            for (int i = 0; i < Math.min(6, lines.length); i++) sb.append(lines[i]).append(" | ");
            failures.add(sb.toString());
        }
    }
    @Test
    public void layouts() {
        ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
        List<String> failures = new ArrayList<>();
        check(failures, R.layout.agenda_list_item, BookItemBinding.class);
        check(failures, R.layout.bookmark_item_card, ItemCardBinding.class);
        check(failures, R.layout.content_button, BottomButtonBinding.class);
        check(failures, R.layout.content_overview_fragment, ContentOverviewBinding.class);
        check(failures, R.layout.content_overview_fragment_theme_img, PlaceholderImageBinding.class);
        check(failures, R.layout.content_overview_list_item, PieChartBinding.class);
        check(failures, R.layout.custom_message, TextOnlyBindingImpl.class);
        check(failures, R.layout.dialog_legal_agreement, ConsentDialogBindingImpl.class);
        check(failures, R.layout.dialog_simple, ProgressDialogBinding.class);
        check(failures, R.layout.dialog_splash_container_continue_legal_agreement, TermsAndConditionsBinding.class);
        check(failures, R.layout.form_input, RegisterInputBinding.class);
        check(failures, R.layout.form_input_register_velveto, RegistrationTextBinding.class);
        check(failures, R.layout.form_switch, ToggleItemBinding.class);
        check(failures, R.layout.legal_agreement_document_fragment, LegalAgreementBinding.class);
        check(failures, R.layout.main_home_list_item_icon_left, HomeListItemBinding2.class);
        check(failures, R.layout.main_home_list_item_no_card, ContentPreviewBinding.class);
        check(failures, R.layout.main_home_list_item_today, ItemImageBinding.class);
        check(failures, R.layout.main_home_list_section_title, TitleBindingImpl.class);
        check(failures, R.layout.main_home_list_today_header, HeaderImageBindingImpl.class);
        check(failures, R.layout.main_home_theme_list_header, SingleItemBindingImpl.class);
        check(failures, R.layout.main_home_theme_list_item, MainHomeThemeBinding.class);
        check(failures, R.layout.main_home_theme_list_item_button, MessageHeaderBinding.class);
        check(failures, R.layout.message_list_item_card, MessageCardBinding.class);
        check(failures, R.layout.progress_details, ProgressOverviewBinding.class);
        check(failures, R.layout.progress_details_item, ActivitiesItemBinding.class);
        check(failures, R.layout.progress_overview_item_card, ProgressOverviewBinding2.class);
        check(failures, R.layout.progress_overview_item_content, ProgressItemBinding.class);
        check(failures, R.layout.register_page_child_one, RegisterFormBinding.class);
        check(failures, R.layout.resources_toc_item_exp_content, ShowcaseMessageBinding.class);
        check(failures, R.layout.search_details_list, SearchOverviewBinding.class);
        check(failures, R.layout.search_details_list_item, ItemCardBinding2.class);
        check(failures, R.layout.search_overview_list_item, CardImageBinding.class);
        for (String f : failures) System.out.println("FAIL " + f);
        assertTrue(failures.toString(), failures.isEmpty());
    }
}
