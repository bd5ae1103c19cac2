/*
 * Plain serializable record of two public strings that the list adapter and the share callbacks
 * read directly.
 */
package cn.zalmerix.lovequotations.bean;

import java.io.Serializable;

/**
 * One quotation as the server sends it: its text and the URL of its picture.
 */
public class Quotations implements Serializable {

    public String title;

    public String pic;
}
