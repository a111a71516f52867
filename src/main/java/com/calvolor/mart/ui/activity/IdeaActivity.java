/*
 * Shows a feedback form made of a like/dislike radio pair, a set of selectable tags loaded from
 * the presenter and an emoji-filtered text box, and sends the answers through FeedbackPresenter.
 * onCreate asks the presenter for page info, which comes back through initViewDataa to fill the
 * tag layout. The radio listener writes serviceExperience and the tag listener writes feedType,
 * and addFeedBack reads both when save is tapped. The bindings and the presenter subscription are
 * released in onDestroy.
 */
package com.calvolor.mart.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.FeedBackBean;
import com.calvolor.mart.contract.FeedBackContract;
import com.calvolor.mart.presenter.FeedbackPresenter;
import com.calvolor.mart.util.EditTextUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IdeaActivity extends BaseActivity implements FeedBackContract.View {

    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.rb_cool)
    RadioButton mRbCool;
    @BindView(R.id.rb_not_cool)
    RadioButton mRbNotCool;
    @BindView(R.id.rg_selected_cool)
    RadioGroup mRgSelectedCool;
    @BindView(R.id.tf_flowlayout)
    TagFlowLayout mTfFlowlayout;
    @BindView(R.id.et_feed)
    EditText mEtFeed;
    private Unbinder mBind;
    private FeedbackPresenter mFeedbackPresenter;
    /**
     * Holds "1" or "2" as set by the radio listener; the default check in onCreate sets it to "1"
     * before the user touches anything.
     */
    private String serviceExperience;
    /**
     * Raw Set.toString() of the selected tag positions, such as "[0, 2]"; null until a tag is
     * selected.
     */
    private String feedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        mBind = ButterKnife.bind(this);
        mNavigationBarTvTitle.setText("反馈");
        mFeedbackPresenter = new FeedbackPresenter(this);
        mFeedbackPresenter.getPageInfo();

        // The listener is attached before the check call below so that the default selection
        // already fires it and fills serviceExperience.
        mRgSelectedCool.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_cool) {
                    //做喜欢的操作
                    serviceExperience = "1";
                } else if (checkedId == R.id.rb_not_cool) {
                    //做讨厌的操作
                    serviceExperience = "2";
                }
            }
        });
        mRgSelectedCool.check(R.id.rb_cool);
        // Adds the emoji filter from EditTextUtils to the feedback box, so typed text is checked
        // before it reaches the field.
        EditTextUtils.addFilter(mEtFeed, EditTextUtils.getEditTextEmojiFilter());

    }

    @OnClick({R.id.navigation_bar_iv_back, R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_bar_iv_back:
                finish();
                break;
            case R.id.bt_save:
                addFeedBack();
                break;
        }
    }

    /**
     * Builds the request map from the current form state and hands it to the presenter. A key is
     * left out whenever its value is empty, so the server only sees fields the user actually
     * filled.
     */
    private void addFeedBack() {
        //去除方括号
        if (!TextUtils.isEmpty(feedType)) {
            // Turns "[0, 2]" into "0, 2", a comma-and-space list of tag positions. The field
            // itself is rewritten, which does no harm on a second save because the brackets are
            // already gone.
            feedType = feedType.replace("[", "").replace("]", "");
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mEtFeed.getText().toString())) {
            map.put("feedbackContent", mEtFeed.getText().toString());
        }
        if (!TextUtils.isEmpty(serviceExperience)) {
            map.put("serviceExperience", serviceExperience);
        }
        if (!TextUtils.isEmpty(feedType)) {
            map.put("feedbackType", feedType);
        }

        mFeedbackPresenter.addFeedBack(map);
    }

    @Override
    public void initViewDataa(FeedBackBean feedBackBean) {
        if (feedBackBean != null) {
            List<FeedBackBean.FeedbackContent> feedbackContentList = feedBackBean.getFeedbackContentList();
            List<String> mVals = new ArrayList<>();
            for (FeedBackBean.FeedbackContent feedbackContent : feedbackContentList) {
                mVals.add(feedbackContent.getText());
            }
            mTfFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated against the flow layout for its layout params but not attached; the
                    // flow layout adds the returned view itself.
                    TextView tv = (TextView) getLayoutInflater()
                            .inflate(R.layout.feed_back_item, mTfFlowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });

            mTfFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Stores positions, not texts. Clearing every tag yields "[]", which
                    // addFeedBack strips to an empty string and then leaves out of the map.
                    feedType = selectPosSet.toString();
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        mFeedbackPresenter.unSubscribe();
    }
}
