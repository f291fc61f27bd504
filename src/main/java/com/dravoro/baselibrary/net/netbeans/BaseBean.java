/*
 * Empty root type. DravoroBaseBean extends it, so response beans share one supertype.
 */
package com.dravoro.baselibrary.net.netbeans;

public  class BaseBean {

}
