/*
 * View contract adding a loading flag and a message display to BaseView.
 */
package cn.zalmerix.lovequotations.ui.view;

import cn.zalmerix.lovequotations.ui.base.BaseView;

public interface StatusView extends BaseView {

    void setLoading(boolean loading);

    void showMessage(String message);
}
