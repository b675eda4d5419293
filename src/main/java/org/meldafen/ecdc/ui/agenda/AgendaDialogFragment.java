/*
 * Shows the agenda as a dialog: a RecyclerView of days plus a progress bar, an empty-list message
 * and a top text line. onCreateView binds the views and creates the adapter. restoreState builds
 * an AgendaPresenter around whatever adapter exists at that moment, so it must run after
 * setupRecyclerView for the presenter to receive it. The presenter then calls back through the
 * view methods.
 */
package org.meldafen.ecdc.ui.agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import agendaview.AgendaAdapter;
import agendaview.AgendaView;
import base.AppContext;
import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;
import app.navigation.Screen;
import org.meldafen.ecdc.R;

public class AgendaDialogFragment extends BaseContentFragment implements AgendaView {

  /**
   * Created in restoreState and null before that, so settings clicks need restoreState to have
   * run.
   */
  public AgendaPresenter presenter;

  /**
   * Created in setupRecyclerView and handed to the presenter in restoreState.
   */
  public AgendaAdapter agendaAdapter;

  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;

  @BindView(R.id.progress_bar)
  public ProgressBar progressBar;

  @BindView(R.id.empty_list_tv)
  public TextView emptyListTv;

  @BindView(R.id.text_top)
  public TextView textTop;

  @BindView(R.id.headers)
  public LinearLayout headers;

  /**
   * The arguments bundle is empty; the fragment reads nothing from it.
   */
  public static AgendaDialogFragment newInstance() {
    Bundle args = new Bundle();
    AgendaDialogFragment fragment = new AgendaDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setLoading(boolean loading) {
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setDialogVisible(boolean visible) {
    // The presenter passes true when the adapter ends up with no items, showing the empty-list
    // text.
    emptyListTv.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public Presenter getPresenter() {
    return presenter;
  }

  @Override
  public void restoreState(Bundle state) {
    // The context must be an AppContext, or the cast throws.
    AppContext appContext = (AppContext) getContext();
    presenter = new AgendaPresenter(appContext, agendaAdapter, this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(2, android.R.style.Theme_Holo_Light);
  }

  public final void setupRecyclerView() {
    final FragmentActivity activity = getActivity();

    // Lets the RecyclerView skip re-measuring itself when only the adapter's contents change.
    recyclerView.setHasFixedSize(true);

    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    recyclerView.setLayoutManager(layoutManager);

    agendaAdapter = new AgendaAdapter(getActivity());
    recyclerView.setAdapter(agendaAdapter);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // Both rootView and unbinder are inherited fields, and the bindings kept in unbinder can be
    // released later.
    rootView = (ViewGroup) inflater.inflate(R.layout.agenda_fragment, container, false);

    unbinder = ButterKnife.bind(this, rootView);
    // Runs after bind, because it uses the bound recyclerView.
    setupRecyclerView();
    return rootView;
  }

  @Override
  public void dismissView() {
    dismiss();
  }

  @Override
  public int getScreenId() {
    // This dialog reports no screen id and no Screen.
    return -1;
  }

  @Override
  public Screen getScreen() {
    return null;
  }

  @OnClick(org.meldafen.ecdc.R.id.image_settings)
  public void onSettingsImageClicked() {
    presenter.onSettingsClicked();
  }

  @Override
  public void setTopText(String text) {
    textTop.setText(text);
  }
}
