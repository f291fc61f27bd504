/*
 * Serializable SKU specification: an id, key, name, display and template codes, and a nullable
 * list of attributes that each carry tips text, markdown render objects and an image.
 */
package com.ralvonex.net.netbeans.booking;

import androidx.annotation.Nullable;

import com.dravoro.base.business.common.bean.MarkdownBean;

import java.io.Serializable;
import java.util.List;

public class SkuEntity implements Serializable {
    public int id ;
    public String type_key ;
    public String name ;
    /** type2 0多选1单选 type5用 0表头 1表示日期弹框 2表示时间弹框;
     * type3 0无需拉起弹窗，1拉起弹窗 1001以上 拉起
     */
    public int show_type ;
    public int template_id ;
    /**
     * 目前用于type5， 用来区分这次是几个选择框， in 为入场出场，取1为出场。2为入场
     */
    public int text_type;

    /**
     * Marked nullable, so callers must null-check before iterating the attributes.
     */
    @Nullable
    public List<SkuAttr> attr;
    public int customized;

    public static class SkuAttr implements Serializable {
        public int id ;
        public String name ;
        public int extra_id ;

        public String tips;
        public List<MarkdownBean> tips_render_obj;
        public String img;
    }
}
