/*
 * Shows the messages of one type in a list. newInstance stores the type in the arguments, and
 * onCreateView reads it back after binding the views. The presenter drives the progress bar, the
 * empty-list text and the compose button through the screen interface. onViewCreated then builds
 * the list adapter and gives it to the presenter before requesting a load. A compose click reaches
 * showComposer, which opens the compose dialog.
 */
package org.meldafen.ecdc.ui.content.message.list;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.resources2.LayoutIds;
import app.resources2.StyleRes;

import org.meldafen.ecdc.ui.content.message.compose.MessageComposeFragment;

import app.prefs.AppPrefs;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import app.navigation.Screen;

import app.data.realm.UserProfileQueries;

import base.AppContext;

import app.message.list.MessageListAdapter;
import app.message.list.MessagePresenter;
import app.message.list.MessageScreen;

import app.message.item.MessageItemFactory;

public class MessageListFragment extends BaseContentFragment implements MessageScreen {


  @BindView(org.meldafen.ecdc.R.id.empty_list_tv)
  public TextView emptyListTv;
  @BindView(org.meldafen.ecdc.R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(org.meldafen.ecdc.R.id.progress_bar)
  public ProgressBar progressBar;
  @BindView(org.meldafen.ecdc.R.id.button_create)
  public View buttonCreate;

  public MessagePresenter presenter;
  public MessageListAdapter adapter;
  /**
   * This stays 0 until onCreateView reads it from the arguments.
   */
  public int paramType;

  /**
   * The type is stored in a Bundle under "PARAM_TYPE", the same key read back in onCreateView.
   */
  public static MessageListFragment newInstance(int paramType) {
    MessageListFragment fragment = new MessageListFragment();

    //send parameters
    Bundle args = new Bundle();
    args.putInt("PARAM_TYPE", paramType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Presenter getPresenter() {
    return presenter;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    // The presenter gets paramType as it is when this runs. The field is only filled from the
    // arguments in onCreateView.
    presenter = new MessagePresenter((AppContext) getContext(), this, paramType);
  }

  @Override
  public void setLoading(boolean isLoading) {
    // GONE lets the hidden bar take no space in the layout.
    progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setComposeEnabled(boolean composeEnabled) {
    buttonCreate.setVisibility(composeEnabled ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setDialogVisible(boolean isVisible) {
    // Toggles the empty-list text view, not a dialog.
    emptyListTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showEmptyText(int resId) {
    emptyListTv.setText(resId);
  }

  @OnClick(org.meldafen.ecdc.R.id.button_create)
  public void onCreateButtonClicked() {
    presenter.onComposeClicked();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = (ViewGroup) inflater.cloneInContext(
            new ContextThemeWrapper(getActivity(), StyleRes.ThemeMessages))
            .inflate(LayoutIds.message_list_fragment, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    // The fragment needs arguments, so one created without newInstance fails here.
    paramType = getArguments().getInt("PARAM_TYPE");
    UserProfileQueries.findDefaultProfile(getRealm());
    return rootView;
  }

  public final void setupRecyclerView(){
    FragmentActivity context = getActivity();

    //set layout manager
    recyclerView.setHasFixedSize(true);
    // setHasFixedSize tells the RecyclerView that content changes do not change its own size, so
    // it skips resizing itself.
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);

    //set adapter
    MessageItemFactory model = new MessageItemFactory(context, presenter.getUserProfile());
    // presenter must already exist, since it supplies the user profile to the item factory. The
    // font size is read once, when the adapter is built.
    adapter = new MessageListAdapter(context, model, AppPrefs.FontPrefs.getFontSize(getContext()));
    // The presenter gets the adapter before the load requested next, so results land in this list.
    presenter.setListView(adapter);
    recyclerView.setAdapter(adapter);
    // The first refresh ran in super.onViewCreated before the adapter existed; load now.
    presenter.setRefreshing(false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super, so the views are bound and the presenter's first refresh has already run.
    setupRecyclerView();
  }

  @Override
  public Screen getScreen() {
    // This list returns no screen value, unlike the host and compose fragments.
    return null;
  }

  @Override
  public void showComposer() {
    MessageComposeFragment fragment = new MessageComposeFragment();
    // Uses the manager that holds this fragment, not its child manager.
    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
    // show adds the dialog under this tag and commits the transaction.
    fragment.show(transaction, "MessageComposeFragment");
  }
}
