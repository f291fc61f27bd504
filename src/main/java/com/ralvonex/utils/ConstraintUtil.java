/*
 * Changes the constraints of one ConstraintLayout's children in code. begin() copies the layout's
 * current constraints into a new ConstraintSet held by a ConstraintBegin. Each chained call then
 * edits one side or margin of a child in that copy only, and commit() applies the whole copy to
 * the layout, so nothing moves on screen before commit. Two begins work on separate copies, and
 * the one committed last wins.
 */
package com.ralvonex.utils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Re-anchors children of one ConstraintLayout in code: begin() copies the layout's current
 * constraints, each call moves one side of a child (a target equal to the layout itself means the
 * parent), and commit() applies the result to the layout.
 */
public class ConstraintUtil {

    private final ConstraintLayout layout;

    public ConstraintUtil(ConstraintLayout layout) {
        this.layout = layout;
    }

    public ConstraintBegin begin() {
        ConstraintSet set = new ConstraintSet();
        // clone records the constraints as they are at this call; changes made to the layout
        // afterwards are not in this copy.
        set.clone(layout);
        return new ConstraintBegin(set);
    }

    public class ConstraintBegin {
        private final ConstraintSet set;

        ConstraintBegin(ConstraintSet set) {
            this.set = set;
        }

        /**
         * The layout's own id is turned into PARENT_ID, because ConstraintSet expects PARENT_ID
         * for sides that attach to the parent.
         */
        private int target(int id) {
            return id == layout.getId() ? ConstraintSet.PARENT_ID : id;
        }

        private ConstraintBegin connect(int viewId, int side, int targetId, int targetSide) {
            // connect replaces what the side was attached to before: Top_toBottomOf(a, b) after
            // Top_toTopOf(a, layoutId) leaves a's top on b's bottom only.
            set.connect(viewId, side, target(targetId), targetSide);
            return this;
        }

        public ConstraintBegin Left_toLeftOf(int viewId, int targetId) {
            return connect(viewId, ConstraintSet.LEFT, targetId, ConstraintSet.LEFT);
        }

        public ConstraintBegin Left_toRightOf(int viewId, int targetId) {
            return connect(viewId, ConstraintSet.LEFT, targetId, ConstraintSet.RIGHT);
        }

        public ConstraintBegin Right_toRightOf(int viewId, int targetId) {
            return connect(viewId, ConstraintSet.RIGHT, targetId, ConstraintSet.RIGHT);
        }

        public ConstraintBegin Top_toTopOf(int viewId, int targetId) {
            return connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.TOP);
        }

        public ConstraintBegin Top_toBottomOf(int viewId, int targetId) {
            return connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.BOTTOM);
        }

        public ConstraintBegin Bottom_toBottomOf(int viewId, int targetId) {
            return connect(viewId, ConstraintSet.BOTTOM, targetId, ConstraintSet.BOTTOM);
        }

        public ConstraintBegin setMarginTop(int viewId, int margin) {
            set.setMargin(viewId, ConstraintSet.TOP, margin);
            return this;
        }

        public ConstraintBegin setMarginLeft(int viewId, int margin) {
            set.setMargin(viewId, ConstraintSet.LEFT, margin);
            return this;
        }

        public void commit() {
            // Calling commit again reapplies the same set, including edits chained after the first
            // commit.
            set.applyTo(layout);
        }
    }
}
