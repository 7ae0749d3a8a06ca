/*
 * Search start page: pressing Enter with typed text, tapping a hot tag or tapping a history tag
 * opens WASU_NewsActivity with that text. Search history is stored in the private preferences file
 * "searchTag" as one string under KEY_SEARCH_HISTORY, with entries joined by
 * SEARCH_HISTORY_DIVIDER. addHistory and clearHistory change that string. requestHistory reads and
 * splits it and passes the result to searchHistoryUpdated, which fills the history tags or hides
 * the history section. Each write is followed by requestHistory, so the tags shown match what is
 * stored.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

import me.gujun.android.taggroup.TagGroup;

/**
 * 搜索栏的页面
 */

@SuppressWarnings("unchecked")
public class SearchGuideActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_SEARCH_HISTORY = "key_search_history";
    /**
     * Placed between entries; it has no regex metacharacters, so split matches it literally.
     * Example: saving "a" then "b" stores a"d"b.
     */
    private static final String SEARCH_HISTORY_DIVIDER = "\"d\"";


    private TagGroup hotSearchGroup;
    private EditText searchEt;
    private TagGroup searchHistoryGroup;
    private LinearLayout searchHistoryLayout;


    public SearchGuideActivity() {
    }

    /**
     * 打开搜索
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchGuideActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_search);
        searchHistoryLayout = findViewById(R.id.ll_activity_search_searchHistoryLayout);

        View clearImg = findViewById(R.id.iv_activity_search_clear);
        View clearTv = findViewById(R.id.tv_activity_search_clear);
        clearImg.setOnClickListener(this);
        clearTv.setOnClickListener(this);
        View cancle = findViewById(R.id.rl_activity_search_cancle);
        cancle.setOnClickListener(this);
        searchEt = findViewById(R.id.et_activity_search_searchEditText);

        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter key-up with non-blank text searches; returning true consumes that
                // event, and any other key goes on to the EditText.
                if (!searchEt.getText().toString().trim().replace(" ","").equals("") &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                        event.getAction() == KeyEvent.ACTION_UP) {
                    // History keeps the trimmed text, while the search opens with the text as
                    // typed.
                    addHistory(searchEt.getText().toString());
                    requestHistory();
                    WASU_NewsActivity.open(SearchGuideActivity.this, searchEt.getText().toString());
                    return true;
                }
                return false;
            }
        });

        hotSearchGroup = findViewById(R.id.tag_group_hotSearch);
        hotSearchGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // A hot tag is saved to history before searching.
                addHistory(tag);
                requestHistory();
                WASU_NewsActivity.open(SearchGuideActivity.this, tag);
            }
        });
        searchHistoryGroup = findViewById(R.id.tag_group_searchHistory);
        searchHistoryGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // A history tag is already stored, so tapping it only searches.
                WASU_NewsActivity.open(SearchGuideActivity.this, tag);
            }
        });
        requestHistory();
    }


    @Override
    protected BaseContract.Presenter createPresenter() {
        // No presenter; this page reads and writes preferences directly.
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_search_clear:
            case R.id.tv_activity_search_clear:
                // Both clear controls share one action; the reread then finds no key and hides the
                // history section.
                clearHistory();
                requestHistory();
                break;
            // Typed text is saved before closing; addHistory drops it if blank.
            case R.id.rl_activity_search_cancle:
                //历史数据的存储读取
                addHistory(searchEt.getText().toString());
                requestHistory();
                finish();
                break;
        }
    }

    public void requestHistory() {
        SharedPreferences share = getSharedPreferences("searchTag", Context.MODE_PRIVATE);
        String result = share.getString(KEY_SEARCH_HISTORY, null);
        // Null means nothing has been saved since the last clear, so the section is hidden.
        if (result == null) {
            searchHistoryUpdated(null);
        } else {
            String[] history = result.split(SEARCH_HISTORY_DIVIDER);
            searchHistoryUpdated(history);
        }
    }

    public void clearHistory() {
        SharedPreferences share = getSharedPreferences("searchTag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        // Putting null removes the key, so the next read returns null.
        editor.putString(KEY_SEARCH_HISTORY, null);
        // apply updates the in-memory values at once, so a requestHistory call right after already
        // sees the change.
        editor.apply();
    }

    public void addHistory(String history) {
        if (history != null) {
            // Trimmed before the empty and duplicate checks, so " a " and "a" count as one entry.
            history = history.trim();
            if (!history.equals("")) {
                SharedPreferences share = getSharedPreferences("searchTag", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                String result = share.getString(KEY_SEARCH_HISTORY, null);
                if (result != null) {
                    String[] historyList = result.split(SEARCH_HISTORY_DIVIDER);
                    for (String s : historyList) {
                        // An exact duplicate leaves the string unchanged, and new entries go at
                        // the end, oldest first. Example: saving a, b, a stores a"d"b.
                        if (s.equals(history)) {
                            return;
                        }
                    }
                    result = result + SEARCH_HISTORY_DIVIDER + history;
                } else {
                    result = history;
                }
                editor.putString(KEY_SEARCH_HISTORY, result);
                editor.apply();
            }
        }
    }

    public void searchHistoryUpdated(String[] history) {
        if (history == null) {
            // Called with no arguments, setTags empties the history group.
            searchHistoryGroup.setTags();
            searchHistoryLayout.setVisibility(View.GONE);
        } else {
            searchHistoryGroup.setTags(history);
            searchHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

}
