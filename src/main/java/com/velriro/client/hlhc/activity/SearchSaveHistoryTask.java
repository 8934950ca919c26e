/*
 * Saves a search keyword into the history table unless an entry with the same text already exists,
 * then reloads the history. The stored time is the current epoch milliseconds as a string.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.bean.SearchHistory;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

class SearchSaveHistoryTask implements Runnable {
    final SearchActivity activity;
    private final String keyword;

    SearchSaveHistoryTask(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        Selector s = Selector.from(SearchHistory.class);
        s = s.where("txt", "=", keyword);
        // 搜索的keyword如果,数据库不存在则进行插入,存在直接跳出
        SearchHistory st = null;
        try {
            st = (SearchHistory) activity.app.db.findFirst(s);
            // A duplicate keyword leaves its row and time untouched: searching "tea" twice keeps
            // one row with the first time.
            if (st == null) {
                st = new SearchHistory();
                st.setTime(new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
                st.setTxt(keyword);
                activity.app.db.save(st);
                activity.findHistoryData(); // 加载数据库中历史记录
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
