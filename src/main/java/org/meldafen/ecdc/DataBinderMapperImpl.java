/*
 * Maps this module's data-binding layout resource ids to binding objects. A static SparseIntArray
 * turns each resource id from LayoutIds into a private constant from 1 to 42. getDataBinder looks
 * the id up, requires the root view's tag, and picks the binding class by matching that tag
 * exactly against the strings listed for the layout's variants, so one layout id can yield
 * different classes depending on which resource qualifier was inflated. getLayoutId goes the other
 * way, from a tag to a resource id, and convertBrIdToString finds a BR field name by its value.
 */
package org.meldafen.ecdc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import app.ui.binding.BookItemBinding;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.BottomButtonBinding;
import app.ui.binding.ContentOverviewBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.PlaceholderImageBinding;
import app.ui.binding.PieChartBinding;
import app.ui.binding.ScrollPageBinding;
import app.ui.binding.BottomSheetBinding;
import app.ui.binding.ContentItemBinding;
import app.ui.binding.PageMainBinding;
import app.ui.binding.ContentPagerBinding;
import app.ui.binding.TextOnlyBindingImpl;
import app.ui.binding.ProgressDialogBinding2;
import app.ui.binding.ConsentDialogBindingImpl;
import app.ui.binding.ProgressDialogBinding;
import app.ui.binding.TermsAndConditionsBinding;
import app.ui.binding.RegisterInputBinding;
import app.ui.binding.RegistrationTextBinding;
import app.ui.binding.ToggleItemBinding;
import app.ui.binding.LegalAgreementBinding;
import app.ui.binding.HomeListItemBinding;
import app.ui.binding.HomeListItemBinding2;
import app.ui.binding.ContentPreviewBinding;
import app.ui.binding.ItemImageBinding;
import app.ui.binding.TitleBindingImpl;
import app.ui.binding.HeaderImageBindingImpl;
import app.ui.binding.SingleItemBindingImpl;
import app.ui.binding.MainHomeThemeBinding;
import app.ui.binding.HomeThemeListItemBinding;
import app.ui.binding.ThemeListItemBinding;
import app.ui.binding.MessageHeaderBinding;
import app.ui.binding.MessageCardBinding;
import app.ui.binding.ProgressOverviewBinding;
import app.ui.binding.ActivitiesItemBinding;
import app.ui.binding.ProgressOverviewBinding2;
import app.ui.binding.ProgressItemBinding;
import app.ui.binding.RegisterFormBinding;
import app.ui.binding.RegisterVelvetoFormBinding;
import app.ui.binding.RegisterFormBindingImpl;
import app.ui.binding.ShowcaseMessageBinding;
import app.ui.binding.ExpandableItemBindingImpl;
import app.ui.binding.SearchOverviewBinding;
import app.ui.binding.ItemCardBinding2;
import app.ui.binding.CardImageBinding;
import app.ui.binding.TermsLoadingBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Every lookup here keys off layoutIds, so a layout left out of the static block counts as
 * foreign: getDataBinder returns null for it and getLayoutId returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal constants run from 1 to 42 and are never 0, because SparseIntArray.get returns 0
   * for a key it lacks; the callers below test > 0 to tell a known layout.
   */
  private static final int LAYOUT_AGENDALISTITEM = 1;

  private static final int LAYOUT_BOOKMARKITEMCARD = 2;

  private static final int LAYOUT_CONTENTBUTTON = 3;

  private static final int LAYOUT_CONTENTOVERVIEWFRAGMENT = 4;

  private static final int LAYOUT_CONTENTOVERVIEWFRAGMENTTHEMEIMG = 5;

  private static final int LAYOUT_CONTENTOVERVIEWLISTITEM = 6;

  private static final int LAYOUT_CONTENTPAGEITEMFRAGMENTBASIC = 7;

  private static final int LAYOUT_CONTENTPAGEITEMFRAGMENTBOTTOMSHEET = 8;

  private static final int LAYOUT_CONTENTPAGEITEMFRAGMENTITEMBASIC = 9;

  private static final int LAYOUT_CONTENTPAGEITEMFRAGMENTITEMIMG = 10;

  private static final int LAYOUT_CUSTOMMESSAGE = 11;

  private static final int LAYOUT_DIALOGFANCY = 12;

  private static final int LAYOUT_DIALOGLEGALAGREEMENT = 13;

  private static final int LAYOUT_DIALOGSIMPLE = 14;

  private static final int LAYOUT_DIALOGSPLASHCONTAINERCONTINUELEGALAGREEMENT = 15;

  private static final int LAYOUT_FORMINPUT = 16;

  private static final int LAYOUT_FORMINPUTREGISTERCRECHE = 17;

  private static final int LAYOUT_FORMSWITCH = 18;

  private static final int LAYOUT_LEGALAGREEMENTDOCUMENTFRAGMENT = 19;

  private static final int LAYOUT_MAINHOMELISTITEM = 20;

  private static final int LAYOUT_MAINHOMELISTITEMICONLEFT = 21;

  private static final int LAYOUT_MAINHOMELISTITEMNOCARD = 22;

  private static final int LAYOUT_MAINHOMELISTITEMTODAY = 23;

  private static final int LAYOUT_MAINHOMELISTSECTIONTITLE = 24;

  private static final int LAYOUT_MAINHOMELISTTODAYHEADER = 25;

  private static final int LAYOUT_MAINHOMETHEMELISTHEADER = 26;

  private static final int LAYOUT_MAINHOMETHEMELISTITEM = 27;

  private static final int LAYOUT_MAINHOMETHEMELISTITEMBUTTON = 28;

  private static final int LAYOUT_MESSAGELISTITEMCARD = 29;

  private static final int LAYOUT_PROGRESSDETAILS = 30;

  private static final int LAYOUT_PROGRESSDETAILSITEM = 31;

  private static final int LAYOUT_PROGRESSOVERVIEWITEMCARD = 32;

  private static final int LAYOUT_PROGRESSOVERVIEWITEMCONTENT = 33;

  private static final int LAYOUT_REGISTERPAGECHILDONE = 34;

  private static final int LAYOUT_REGISTERPAGECRECHE = 35;

  private static final int LAYOUT_REGISTERPAGEUSER = 36;

  private static final int LAYOUT_RESOURCESTOCITEMEXPCONTENT = 37;

  private static final int LAYOUT_RESOURCESTOCITEMEXPTITLE = 38;

  private static final int LAYOUT_SEARCHDETAILSLIST = 39;

  private static final int LAYOUT_SEARCHDETAILSLISTITEM = 40;

  private static final int LAYOUT_SEARCHOVERVIEWLISTITEM = 41;

  private static final int LAYOUT_SPLASHCUSTOM = 42;

  /**
   * Keyed by real layout resource id and valued by one of the constants above. The capacity of 42
   * matches the 42 entries put in the static block, so the array need not grow. It is filled once
   * at class initialization and read by getDataBinder and getLayoutId.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(42);

  static  {
    // Each put pairs one resource id with its constant; a resource id put twice would keep only
    // the last value, and two ids put for one constant would share one switch case.
    layoutIds.put(LayoutIds.agenda_list_item, LAYOUT_AGENDALISTITEM);
    layoutIds.put(LayoutIds.bookmark_item_card, LAYOUT_BOOKMARKITEMCARD);
    layoutIds.put(LayoutIds.content_button, LAYOUT_CONTENTBUTTON);
    layoutIds.put(LayoutIds.content_overview_fragment, LAYOUT_CONTENTOVERVIEWFRAGMENT);
    layoutIds.put(LayoutIds.content_overview_fragment_theme_img, LAYOUT_CONTENTOVERVIEWFRAGMENTTHEMEIMG);
    layoutIds.put(LayoutIds.content_overview_list_item, LAYOUT_CONTENTOVERVIEWLISTITEM);
    layoutIds.put(LayoutIds.content_page_item_fragment_basic, LAYOUT_CONTENTPAGEITEMFRAGMENTBASIC);
    layoutIds.put(LayoutIds.content_page_item_fragment_bottom_sheet, LAYOUT_CONTENTPAGEITEMFRAGMENTBOTTOMSHEET);
    layoutIds.put(LayoutIds.content_page_item_fragment_item_basic, LAYOUT_CONTENTPAGEITEMFRAGMENTITEMBASIC);
    layoutIds.put(LayoutIds.content_page_item_fragment_item_img, LAYOUT_CONTENTPAGEITEMFRAGMENTITEMIMG);
    layoutIds.put(LayoutIds.custom_message, LAYOUT_CUSTOMMESSAGE);
    layoutIds.put(LayoutIds.dialog_fancy, LAYOUT_DIALOGFANCY);
    layoutIds.put(LayoutIds.dialog_legal_agreement, LAYOUT_DIALOGLEGALAGREEMENT);
    layoutIds.put(LayoutIds.dialog_simple, LAYOUT_DIALOGSIMPLE);
    layoutIds.put(LayoutIds.dialog_splash_container_continue_legal_agreement, LAYOUT_DIALOGSPLASHCONTAINERCONTINUELEGALAGREEMENT);
    layoutIds.put(LayoutIds.form_input, LAYOUT_FORMINPUT);
    // Constant 17 is keyed by form_input_register_velveto; its switch case expects the tag
    // layout/form_input_register_velveto_0.
    layoutIds.put(LayoutIds.form_input_register_velveto, LAYOUT_FORMINPUTREGISTERCRECHE);
    layoutIds.put(LayoutIds.form_switch, LAYOUT_FORMSWITCH);
    layoutIds.put(LayoutIds.legal_agreement_document_fragment, LAYOUT_LEGALAGREEMENTDOCUMENTFRAGMENT);
    layoutIds.put(LayoutIds.main_home_list_item, LAYOUT_MAINHOMELISTITEM);
    layoutIds.put(LayoutIds.main_home_list_item_icon_left, LAYOUT_MAINHOMELISTITEMICONLEFT);
    layoutIds.put(LayoutIds.main_home_list_item_no_card, LAYOUT_MAINHOMELISTITEMNOCARD);
    layoutIds.put(LayoutIds.main_home_list_item_today, LAYOUT_MAINHOMELISTITEMTODAY);
    layoutIds.put(LayoutIds.main_home_list_section_title, LAYOUT_MAINHOMELISTSECTIONTITLE);
    layoutIds.put(LayoutIds.main_home_list_today_header, LAYOUT_MAINHOMELISTTODAYHEADER);
    layoutIds.put(LayoutIds.main_home_theme_list_header, LAYOUT_MAINHOMETHEMELISTHEADER);
    layoutIds.put(LayoutIds.main_home_theme_list_item, LAYOUT_MAINHOMETHEMELISTITEM);
    layoutIds.put(LayoutIds.main_home_theme_list_item_button, LAYOUT_MAINHOMETHEMELISTITEMBUTTON);
    layoutIds.put(LayoutIds.message_list_item_card, LAYOUT_MESSAGELISTITEMCARD);
    layoutIds.put(LayoutIds.progress_details, LAYOUT_PROGRESSDETAILS);
    layoutIds.put(LayoutIds.progress_details_item, LAYOUT_PROGRESSDETAILSITEM);
    layoutIds.put(LayoutIds.progress_overview_item_card, LAYOUT_PROGRESSOVERVIEWITEMCARD);
    layoutIds.put(LayoutIds.progress_overview_item_content, LAYOUT_PROGRESSOVERVIEWITEMCONTENT);
    layoutIds.put(LayoutIds.register_page_child_one, LAYOUT_REGISTERPAGECHILDONE);
    // Likewise constant 35 is keyed by register_page_velveto, and its case expects
    // layout/register_page_velveto_0.
    layoutIds.put(LayoutIds.register_page_velveto, LAYOUT_REGISTERPAGECRECHE);
    layoutIds.put(LayoutIds.register_page_user, LAYOUT_REGISTERPAGEUSER);
    layoutIds.put(LayoutIds.resources_toc_item_exp_content, LAYOUT_RESOURCESTOCITEMEXPCONTENT);
    layoutIds.put(LayoutIds.resources_toc_item_exp_title, LAYOUT_RESOURCESTOCITEMEXPTITLE);
    layoutIds.put(LayoutIds.search_details_list, LAYOUT_SEARCHDETAILSLIST);
    layoutIds.put(LayoutIds.search_details_list_item, LAYOUT_SEARCHDETAILSLISTITEM);
    layoutIds.put(LayoutIds.search_overview_list_item, LAYOUT_SEARCHOVERVIEWLISTITEM);
    layoutIds.put(LayoutIds.splash_custom, LAYOUT_SPLASHCUSTOM);
  }

  /**
   * Builds a new one-element list on every call, naming the data binding library's base-adapters
   * mapper as the single dependency of this mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the one dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. The result is null when the
   * id is not in layoutIds; otherwise it is a new binding or an exception, because every constant
   * put in the static block has a case that either returns or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from layoutIds yields 0, which skips everything below.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view of an unmapped layout gets
      // null rather than the exception.
      final Object tag = view.getTag();
      // The tag names the inflated resource variant; without it no binding class can be chosen, so
      // the call fails with a RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals against literal strings, so a non-String tag
      // or any qualifier not listed throws IllegalArgumentException carrying the received tag. The
      // matches are exact, so the order of checks inside a case never changes the result.
      switch(localizedLayoutId) {
        // Example: a view inflated from agenda_list_item carries layout/agenda_list_item_0;
        // layoutIds gives 1, this case matches and a BookItemBinding is returned, while a tag such
        // as layout-land/agenda_list_item_0 would throw here.
        case  LAYOUT_AGENDALISTITEM: {
          if("layout/agenda_list_item_0".equals(tag)) {
            return new BookItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for agenda_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKMARKITEMCARD: {
          if("layout/bookmark_item_card_0".equals(tag)) {
            return new ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTBUTTON: {
          if("layout/content_button_0".equals(tag)) {
            return new BottomButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_button is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTOVERVIEWFRAGMENT: {
          if("layout/content_overview_fragment_0".equals(tag)) {
            return new ContentOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_overview_fragment is invalid. Received: " + tag);
        }
        // Two variants share this id: the default folder gives ImageItemBinding and the v21 folder
        // gives PlaceholderImageBinding. Example: layout-v21/content_overview_fragment_theme_img_0
        // fails the first equals and matches the second.
        case  LAYOUT_CONTENTOVERVIEWFRAGMENTTHEMEIMG: {
          if("layout/content_overview_fragment_theme_img_0".equals(tag)) {
            return new ImageItemBinding(component, view);
          }
          if("layout-v21/content_overview_fragment_theme_img_0".equals(tag)) {
            return new PlaceholderImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_overview_fragment_theme_img is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTOVERVIEWLISTITEM: {
          if("layout/content_overview_list_item_0".equals(tag)) {
            return new PieChartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_overview_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPAGEITEMFRAGMENTBASIC: {
          if("layout/content_page_item_fragment_basic_0".equals(tag)) {
            return new ScrollPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_page_item_fragment_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPAGEITEMFRAGMENTBOTTOMSHEET: {
          if("layout/content_page_item_fragment_bottom_sheet_0".equals(tag)) {
            return new BottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_page_item_fragment_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPAGEITEMFRAGMENTITEMBASIC: {
          if("layout/content_page_item_fragment_item_basic_0".equals(tag)) {
            return new ContentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_page_item_fragment_item_basic is invalid. Received: " + tag);
        }
        // Two variants again: the plain folder gives PageMainBinding and the sw321dp folder gives
        // ContentPagerBinding; any other qualifier throws.
        case  LAYOUT_CONTENTPAGEITEMFRAGMENTITEMIMG: {
          if("layout/content_page_item_fragment_item_img_0".equals(tag)) {
            return new PageMainBinding(component, view);
          }
          if("layout-sw321dp/content_page_item_fragment_item_img_0".equals(tag)) {
            return new ContentPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_page_item_fragment_item_img is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMMESSAGE: {
          if("layout/custom_message_0".equals(tag)) {
            return new TextOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFANCY: {
          if("layout/dialog_fancy_0".equals(tag)) {
            return new ProgressDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fancy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEGALAGREEMENT: {
          if("layout/dialog_legal_agreement_0".equals(tag)) {
            return new ConsentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_legal_agreement is invalid. Received: " + tag);
        }
        // Only the layout-v16 tag is accepted for this id; layout/dialog_simple_0 falls through to
        // the exception.
        case  LAYOUT_DIALOGSIMPLE: {
          if("layout-v16/dialog_simple_0".equals(tag)) {
            return new ProgressDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPLASHCONTAINERCONTINUELEGALAGREEMENT: {
          if("layout/dialog_splash_container_continue_legal_agreement_0".equals(tag)) {
            return new TermsAndConditionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash_container_continue_legal_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMINPUT: {
          if("layout/form_input_0".equals(tag)) {
            return new RegisterInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMINPUTREGISTERCRECHE: {
          if("layout/form_input_register_velveto_0".equals(tag)) {
            return new RegistrationTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_input_register_velveto is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSWITCH: {
          if("layout/form_switch_0".equals(tag)) {
            return new ToggleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGALAGREEMENTDOCUMENTFRAGMENT: {
          if("layout/legal_agreement_document_fragment_0".equals(tag)) {
            return new LegalAgreementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for legal_agreement_document_fragment is invalid. Received: " + tag);
        }
        // Constants 20 to 23 each accept only the tag of their default folder, one binding class
        // per layout.
        case  LAYOUT_MAINHOMELISTITEM: {
          if("layout/main_home_list_item_0".equals(tag)) {
            return new HomeListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMELISTITEMICONLEFT: {
          if("layout/main_home_list_item_icon_left_0".equals(tag)) {
            return new HomeListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_item_icon_left is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMELISTITEMNOCARD: {
          if("layout/main_home_list_item_no_card_0".equals(tag)) {
            return new ContentPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_item_no_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMELISTITEMTODAY: {
          if("layout/main_home_list_item_today_0".equals(tag)) {
            return new ItemImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_item_today is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMELISTSECTIONTITLE: {
          if("layout/main_home_list_section_title_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_section_title is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMELISTTODAYHEADER: {
          if("layout/main_home_list_today_header_0".equals(tag)) {
            return new HeaderImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_list_today_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMETHEMELISTHEADER: {
          if("layout/main_home_theme_list_header_0".equals(tag)) {
            return new SingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_theme_list_header is invalid. Received: " + tag);
        }
        // Three variants map to three classes: w530dp to ThemeListItemBinding, the default folder
        // to MainHomeThemeBinding and sw450dp to HomeThemeListItemBinding. Which one comes back
        // depends only on the tag in the inflated view, so a caller casting the result has to
        // expect any of the three types.
        case  LAYOUT_MAINHOMETHEMELISTITEM: {
          if("layout-w530dp/main_home_theme_list_item_0".equals(tag)) {
            return new ThemeListItemBinding(component, view);
          }
          if("layout/main_home_theme_list_item_0".equals(tag)) {
            return new MainHomeThemeBinding(component, view);
          }
          if("layout-sw450dp/main_home_theme_list_item_0".equals(tag)) {
            return new HomeThemeListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_theme_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMETHEMELISTITEMBUTTON: {
          if("layout/main_home_theme_list_item_button_0".equals(tag)) {
            return new MessageHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_theme_list_item_button is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELISTITEMCARD: {
          if("layout/message_list_item_card_0".equals(tag)) {
            return new MessageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_list_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSDETAILS: {
          if("layout/progress_details_0".equals(tag)) {
            return new ProgressOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSDETAILSITEM: {
          if("layout/progress_details_item_0".equals(tag)) {
            return new ActivitiesItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSOVERVIEWITEMCARD: {
          if("layout/progress_overview_item_card_0".equals(tag)) {
            return new ProgressOverviewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_overview_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSOVERVIEWITEMCONTENT: {
          if("layout/progress_overview_item_content_0".equals(tag)) {
            return new ProgressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_overview_item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERPAGECHILDONE: {
          if("layout/register_page_child_one_0".equals(tag)) {
            return new RegisterFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for register_page_child_one is invalid. Received: " + tag);
        }
        // Constant 35's case, reached for the register_page_velveto resource id.
        case  LAYOUT_REGISTERPAGECRECHE: {
          if("layout/register_page_velveto_0".equals(tag)) {
            return new RegisterVelvetoFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for register_page_velveto is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERPAGEUSER: {
          if("layout/register_page_user_0".equals(tag)) {
            return new RegisterFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_page_user is invalid. Received: " + tag);
        }
        case  LAYOUT_RESOURCESTOCITEMEXPCONTENT: {
          if("layout/resources_toc_item_exp_content_0".equals(tag)) {
            return new ShowcaseMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_toc_item_exp_content is invalid. Received: " + tag);
        }
        case  LAYOUT_RESOURCESTOCITEMEXPTITLE: {
          if("layout/resources_toc_item_exp_title_0".equals(tag)) {
            return new ExpandableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resources_toc_item_exp_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHDETAILSLIST: {
          if("layout/search_details_list_0".equals(tag)) {
            return new SearchOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_details_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHDETAILSLISTITEM: {
          if("layout/search_details_list_item_0".equals(tag)) {
            return new ItemCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for search_details_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHOVERVIEWLISTITEM: {
          if("layout/search_overview_list_item_0".equals(tag)) {
            return new CardImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_overview_list_item is invalid. Received: " + tag);
        }
        // Last constant, 42; the switch has no default, yet every value put in layoutIds has a
        // case above and so never falls past them.
        case  LAYOUT_SPLASHCUSTOM: {
          if("layout/splash_custom_0".equals(tag)) {
            return new TermsLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_custom is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids that layoutIds does not map, telling the caller this mapper has no binding
    // for that id.
    return null;
  }

  /**
   * Variant for a layout whose root yields several views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout an untagged first view still throws, as in the single-view method.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here builds a binding from a view array, so both a tagged known layout and any
    // unknown layout get null.
    return null;
  }

  /**
   * Turns a root tag back into a layout resource id, or 0 when the tag is not one of this mapper's
   * layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A root tag reads "layout[-qualifier]/<name>_0"; 0 means not a layout of this mapper.
    if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      // Null, a prefix other than layout, a missing _0 suffix or a missing slash each answer 0
      // without touching reflection.
      return 0;
    }
    try {
      // The name is the text between the first slash and the trailing _0, read as a static int
      // field of R.layout. Example: layout-sw450dp/main_home_theme_list_item_0 gives
      // main_home_theme_list_item, so every qualifier of one layout resolves to the same id.
      int id = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // The id is returned only when layoutIds maps it, so a real layout that this mapper does not
      // bind still yields 0.
      return layoutIds.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Scans the public fields of IndexTable, inherited ones included, and returns the name of the
   * first int field whose value equals localId.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The BR names are the fields of the BR table; null for an id it does not hold.
    for (java.lang.reflect.Field field : app.resources2.IndexTable.class.getFields()) {
      try {
        // Only fields of primitive int type are compared, each read as a static value. If two
        // fields hold the same number, the one getFields lists first wins, and reflection does not
        // specify that order.
        if (field.getType() == int.class && field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        return null;
      }
    }
    // No matching field, including when IndexTable has no public int fields, gives null.
    return null;
  }
}
