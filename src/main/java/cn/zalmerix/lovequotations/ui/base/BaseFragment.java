/*
 * Gives fragments the same setup as the base activity, done when the view is created. It inflates
 * the layout, binds views, creates the presenter once, passes itself as the view, then calls
 * initViews. onDestroyView cancels the presenter's tagged requests and clears viewReady, so
 * presenter callbacks after that see a null view.
 */
package cn.zalmerix.lovequotations.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment<V extends BaseView,P extends BasePresenter> extends Fragment {

    private P presenter;

    public final P getPresenter() {
        return presenter;
    }

    private View rootView;

    private V view;

    /**
     * True only between onCreateView and onDestroyView.
     */
    protected boolean viewReady = false;

    public abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        viewReady = true;
        // The presenter outlives a destroyed view; each new view registers again through setView.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = (V) this;
        }
        presenter.setView(view);
        initViews();
        updateUserVisibility();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateUserVisibility();
    }

    private void updateUserVisibility() {
        if (viewReady) {
            getUserVisibleHint();
        }
    }

    @Override
    public void onDestroyView() {
        presenter.cancelRequests();
        viewReady = false;
        super.onDestroyView();
    }
}
