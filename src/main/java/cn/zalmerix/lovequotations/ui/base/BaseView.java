/*
 * Marker interface with no methods; it bounds the view type of the base classes.
 */
package cn.zalmerix.lovequotations.ui.base;

public interface BaseView {

}
