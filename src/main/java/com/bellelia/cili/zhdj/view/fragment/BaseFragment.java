/*
 * Builds the page's presenter once in onCreate from the subclass's createPresenter. Its two
 * helpers depend on the fragment being attached: the toast is skipped without a context, and
 * hideEmptyView works only under a BaseActivity host.
 */
package com.bellelia.cili.zhdj.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

/**
 * Base of the tab pages: keeps the presenter and shows messages through the hosting screen.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseContract.Presenter<? extends BaseContract.View> presenter;

    protected abstract BaseContract.Presenter<? extends BaseContract.View> createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    public void showErrorMessage(String msg) {
        // A detached fragment has no context, so a late message is dropped instead of throwing.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideEmptyView() {
        // Any other host, or none, leaves the call without effect.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideEmptyView();
        }
    }
}
