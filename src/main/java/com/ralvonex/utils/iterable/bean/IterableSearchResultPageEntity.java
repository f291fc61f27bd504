/*
 * Serializable tracking event payload with a name, a creation time and DataFields. The DataFields
 * hold the platform, a list of integer activity ids, the phrase searched and a flag for whether
 * there was a result.
 */
package com.ralvonex.utils.iterable.bean;

import com.dravoro.eventtrack.iterable.bean.BaseIterableEntity;

import java.io.Serializable;
import java.util.List;

public class IterableSearchResultPageEntity extends BaseIterableEntity implements Serializable {
    public String eventName;
    public long createdAt;
    public DataFields dataFields;

    public static class DataFields implements Serializable {
        public String platform;
        public List<Integer> search_activity_id_list;
        public String searchPhraseUsed;
        public boolean hasResult;
    }
}
