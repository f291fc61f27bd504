/*
 * Models one node of a tree list, holding display text, icons, a checked flag plus a three-way
 * checked status, an expand flag, a disabled flag and a caller-supplied bean of type B. Nodes link
 * upward through parent and downward through a children list, and the depth reported by getLevel
 * is computed by walking parent links rather than read from the stored level field. A node is made
 * either from an id and text, or through Builder, whose static accessors feed the Node(Builder)
 * constructor one field at a time. Collapsing a node recursively collapses its descendants, while
 * expanding touches only that node.
 */
package com.dravoro.widget.treelist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * node
 */

public class Node<B> implements Serializable {

    public int iconExpand = -1;  // 展开状态的icon
    public int iconNoExpand = -1; // 缩放状态的icon
    public boolean disable;
    public boolean isNewAdd = true;

    /**
     * Holds one of CHECK_ALL, CHECK_HALF or CHECK_ALL_NOT; it is set independently of the
     * isChecked boolean, and nothing here keeps the two in step.
     */
    private int checkedStatus = CHECK_ALL_NOT;  // 选中状态
    private boolean isExpand = false; // 展开状态  默认 缩放
    private int icon = -1;   //没有icon
    private int level ;  // level
    /**
     * isLeaf treats null as having no children, but setExpand(false) iterates this list directly,
     * so it must stay non-null.
     */
    private List<Node> children = new ArrayList<>();

    private Node parent;  // 父节点
    private int id;
    private int pId;
    private String text;
    private boolean isChecked;

    public B bean;    //泛型模式---可具有泛型参数，和自己传递参数的能力

    public static final int CHECK_ALL = 1;      // check all
    public static final int CHECK_HALF = 2;     // check half
    public static final int CHECK_ALL_NOT = 3;  // check all not


    public Node(int id, String text){
        this.id = id;
        setText(text);
    }

    /**
     * Mixes the high 16 bits into the low 16 with XOR, and null gives 0; for example, a hash code
     * of 0x00010002 becomes 0x00010002 ^ 0x00000001 = 0x00010003.
     */
    private int hash(Object key){
        int h;
        return (key == null) ? 0 : (h=key.hashCode()) ^(h>>>16);
    }

    // 源节点
    public Node(Builder<B> builder){
        // Node does not override hashCode, so the id comes from this object's identity hash rather
        // than from any builder value, and distinct nodes are not guaranteed distinct ids.
        id = hash(this);
        // Builder.getBean returns Object, so this cast is unchecked.
        bean = (B) Builder.getBean(builder);
        iconExpand = Builder.getIconExpand(builder);
        iconNoExpand = Builder.getIconNoExpand(builder);
        isNewAdd = Builder.isNewAdd2(builder);
        // Stores only the id of the builder's pId node, with 0 meaning none was given.
        setPId(Builder.getPId(builder) == null ? 0 : Builder.getPId(builder).id);
        setText(Builder.getText(builder));
        setChecked(Builder.isChecked2(builder));
        setDisable(Builder.isDisable2(builder));
        setLevel(Builder.getLevel2(builder));
        // This runs before setChildren, so a collapse here walks the initially empty list and does
        // not collapse the builder's children.
        setExpand(Builder.isExpand2(builder));
        setIcon(Builder.getIcon3(builder));
        // Stores the builder's list reference itself, so later changes made through the builder's
        // list show up in this node.
        setChildren(Builder.getChildren2(builder));
        setParent(Builder.getParent2(builder));
        setCheckedStatus(Builder.getCheckedStatus2(builder));
    }


    public int getCheckedStatus() {
        return checkedStatus;
    }

    public List<Node> getChildren() {
        return children;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    // 当前节点 level  parent level + 1
    public int getLevel(){
        // Roots are level 0, and each ancestor adds 1; a child of a child of a root returns 2.
        if(parent == null){
            return 0;
        }
        return parent.getLevel() + 1;
    }

    public String getName() {
        return text;
    }

    public Node getParent() {
        return parent;
    }

    public int getpId() {
        return pId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDisable() {
        return disable;
    }

    public boolean isExpand() {
        return isExpand;
    }

    // 是否是叶子节点
    public boolean isLeaf(){
        return children == null || children.size() == 0;
    }

    /**
     * Roots have no parent, so they report false.
     */
    public boolean isParentExpand() {
        if(parent == null){
            return false;
        }
        return parent.isExpand();
    }

    public boolean isRoot(){
        return parent == null;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCheckedStatus(int checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public void setChildren(List<Node> children) {
        this.children = children;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;

        // 如果收缩 里面得全部需要收缩
        if(!isExpand){
            for (Node node : children){
                node.setExpand(isExpand);
            }
        }
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPId(int id) {
        pId = id;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public void setText(String text) {
        this.text = text;
    }



    /**
     *  builder 创建节点
     * @param <B>
     */
    public static final class Builder<B>{
        /**
         * The defaults differ from Node's own: isNewAdd starts false rather than true, and the
         * icon fields start at 0 rather than -1.
         */
        private List<Node> children = new ArrayList<>();
        private int level;
        private Node pId;
        private Node parent;
        private String text;
        private boolean disable;
        private boolean isChecked;
        private boolean isExpand;
        private int icon;
        private int checkedStatus = CHECK_ALL_NOT;  // 选中状态
        private int iconExpand;  // 展开状态的icon
        private int iconNoExpand; // 缩放状态的icon
        private boolean isNewAdd;

        private B bean;

        public Builder(String text){
            this.text = text;
        }

        /**
         * These static accessors take a raw Builder and exist so that the Node(Builder)
         * constructor can read the private fields.
         */
        public static Object getBean(Builder builder){
            return builder.bean;
        }

        public static int getCheckedStatus2(Builder builder){
            return builder.checkedStatus;
        }

        public static int getIcon3(Builder builder){
            return builder.icon;
        }

        public static List getChildren2(Builder builder){
            return builder.children;
        }

        public static boolean isDisable2(Builder builder){
            return builder.disable;
        }

        public static int getIconExpand(Builder builder){
            return builder.iconExpand;
        }

        public static int getIconNoExpand(Builder builder){
            return builder.iconNoExpand;
        }

        public static boolean isExpand2(Builder builder){
            return builder.isExpand;
        }

        public static boolean isChecked2(Builder builder){
            return builder.isChecked;
        }

        public static boolean isNewAdd2(Builder builder){
            return builder.isNewAdd;
        }

        public static int getLevel2(Builder builder){
            return builder.level;
        }

        public static Node getPId(Builder builder){
            return builder.pId;
        }

        public static String getText(Builder builder){
            return builder.text;
        }

        public static Node getParent2(Builder builder){
            return builder.parent;
        }


        public Builder bean(B bean) {
            this.bean = bean;
            return this;
        }

        public Builder iconExpand(int iconExpand) {
            this.iconExpand = iconExpand;
            return this;
        }

        public Builder iconNoExpand(int iconNoExpand) {
            this.iconNoExpand = iconNoExpand;
            return this;
        }

        public Builder isNewAdd(boolean isNew) {
            this.isNewAdd = isNew;
            return this;
        }


        public Builder checkedStatus(int checkedStatus) {
            this.checkedStatus = checkedStatus;
            return this;
        }

        public Builder children(List<Node> children) {
            this.children = children;
            return this;
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder pId(Node pId) {
            this.pId = pId;
            return this;
        }


        public Builder parent(Node parent) {
            this.parent = parent;
            return this;
        }


        public Builder disable(boolean disable) {
            this.disable = disable;
            return this;
        }


        public Builder isChecked(boolean isChecked) {
            this.isChecked = isChecked;
            return this;
        }


        public Builder isExpand(boolean isExpand) {
            this.isExpand = isExpand;
            return this;
        }


        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }


        /**
         * The new node is not added to its parent's children list; the caller must link it into
         * the tree.
         */
        public Node build(){
            return new Node<>(this);
        }


    }
}
