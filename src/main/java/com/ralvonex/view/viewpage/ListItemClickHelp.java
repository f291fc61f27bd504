/*
 * Declares one callback that receives two views, a position and an integer tag.
 */
package com.ralvonex.view.viewpage;

import android.view.View;

public interface ListItemClickHelp {
    void onClick(View v, View clickView, int position, int tag);
}
