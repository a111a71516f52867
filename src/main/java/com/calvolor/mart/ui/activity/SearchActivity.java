/*
 * Lets the user type a search term or pick one from stored history, then opens
 * SearchResultActivity with that term under the "nameKey" extra. History is kept in
 * SharedPreferencesUtil. Each submit or tag tap saves the term and then calls upDataHistory, which
 * rebuilds the tag adapter from storage, so the tags always come from a fresh read. Cancel, the
 * clear-input icon and the clear-history confirmation all go through onViewClicked. onRestart
 * reloads the history so terms saved on the result screen show up when the user comes back.
 */
package com.calvolor.mart.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.SearchHistoryAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.mart.widget.LimitTagFlowLayout;
import com.calvolor.mart.widget.OHMenuDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search_input)
    EditText searchInput;
    @BindView(R.id.ll_search_hot)
    LimitTagFlowLayout tagFlowLayout;
    @BindView(R.id.iv_x)
    ImageView x;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // History must load after ButterKnife.bind, because upDataHistory uses the bound
        // tagFlowLayout.
        upDataHistory();

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the EditText's normal handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = v.getText().toString().trim();
                    // An empty or whitespace-only term is kept out of history, but the result
                    // screen is still opened, with an empty nameKey.
                    if (!TextUtils.isEmpty(searchText)) {
                        SharedPreferencesUtil.saveSearchHistory(SearchActivity.this, searchText);
                        upDataHistory();
                    }
                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    Bundle bundle = new Bundle();
                    // This key has to match the one SearchResultActivity.getNameKey reads.
                    bundle.putString("nameKey", searchText);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString().trim();
                int length = searchText.length();
                // INVISIBLE rather than GONE keeps the icon's space reserved, so the input does
                // not change width as text appears or disappears.
                x.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position indexes a fresh read of stored history, relying on
                // upDataHistory having built the adapter from that same stored order.
                List<String> searchHistoryList = SharedPreferencesUtil.getSearchHistory(SearchActivity.this);
                String searchText = searchHistoryList.get(position);
                // Re-saving the tapped term sends it through the same storage path as a typed
                // search, and the refresh redraws the tags from whatever storage now holds.
                SharedPreferencesUtil.saveSearchHistory(SearchActivity.this, searchText);
                upDataHistory();
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("nameKey", searchText);
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        upDataHistory();
    }

    /**
     * A new adapter is built on every call, so any change in storage, including a full clear, is
     * reflected; the layout is hidden when the list has no entries, so no blank tag area remains.
     */
    private void upDataHistory() {
        List<String> searchHistoryList = SharedPreferencesUtil.getSearchHistory(SearchActivity.this);
        SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryList);
        tagFlowLayout.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.notifyDataChanged();
        tagFlowLayout.setVisibility(searchHistoryAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_tool_cancel, R.id.bt_clear_search_history, R.id.iv_x})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tool_cancel:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before finishing so it is not left open over the
                // previous screen.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.bt_clear_search_history:
                // With nothing stored, no confirmation dialog appears; the null check comes first
                // so isEmpty is never called on null.
                if (SharedPreferencesUtil.getSearchHistory(this) == null || SharedPreferencesUtil.getSearchHistory(this).isEmpty()) {
                    break;
                }
                new DialogManager.Builder(SearchActivity.this)
                        .setTitleText("确认清除历史记录")
                        .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                // Storage is cleared only after the user confirms, and
                                // upDataHistory then hides the now-empty tag layout.
                                SharedPreferencesUtil.clearSearchHistory(SearchActivity.this);
                                upDataHistory();
                            }
                        })
                        .build().show();
                break;
            case R.id.iv_x:
                // Clearing the text fires afterTextChanged, which hides this same icon again.
                searchInput.setText("");
                break;
        }
    }
}
