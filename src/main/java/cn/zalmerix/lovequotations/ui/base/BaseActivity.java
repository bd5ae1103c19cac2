/*
 * Sets up each activity in a fixed order during creation: layout, view binding, presenter, the
 * subclass's own view setup, then an optional toolbar. On destroy it undoes the binding and
 * cancels the presenter's network calls. The activity itself is handed to the presenter as its
 * view. initViews runs after binding and presenter wiring, so it may use bound views and
 * getPresenter().
 */
package cn.zalmerix.lovequotations.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zalmerix.lovequotations.R;

import com.a.a.e;

public abstract class BaseActivity<P extends BasePresenter,V extends BaseView> extends AppCompatActivity {

    /**
     * Created once, in onCreate, and kept if onCreate runs again on the same instance; null before
     * the first onCreate.
     */
    private P presenter;

    public final P getPresenter() {
        return presenter;
    }

    private V view;

    private Toolbar toolbar;

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initViews();

    private Unbinder unbinder;

    /**
     * Override to supply the Toolbar that is used as the ActionBar.
     * @return Toolbar to use as ActionBar
     */
    @Nullable
    public Toolbar createToolbar() {
        // Returning null skips all toolbar and ActionBar setup in onCreate.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        e.a(this, getResources().getColor(R.color.colorPrimaryDark));
        unbinder = ButterKnife.bind(this);
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            // At runtime the cast checks only against the erased bound BaseView, so the subclass
            // has to implement V itself for the presenter's calls to work.
            view = (V) this;
        }
        presenter.setView(view);
        initViews();
        // Built after initViews, so createToolbar may return a view bound by ButterKnife.
        toolbar = createToolbar();
        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.WHITE);
            // The title comes from getTitleText, which is empty unless overridden.
            toolbar.setTitle(getTitleText());
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public String getTitleText() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // cancelRequests also clears the presenter's view, so callbacks that arrive later find a
        // null view.
        presenter.cancelRequests();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
            default:
                break;
        }
        // Every item is reported as handled, including ones this switch does not match.
        return true;
    }
}
