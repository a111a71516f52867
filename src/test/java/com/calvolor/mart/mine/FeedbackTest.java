/*
 * Sends feedback through the UI and reads back what the server stored. The four tags come from the
 * server into a flow layout; the test picks two tags and a verdict, types a text and saves. It
 * then compares the stored record field by field.
 */
package com.calvolor.mart.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.calvolor.mart.R;
import com.calvolor.mart.ui.activity.IdeaActivity;

import java.util.Map;

import org.junit.Test;

/** Feedback from the Mine tab: the tags from the server, the verdict, the text. */
public class FeedbackTest extends MineTestBase {

    @Test
    public void sendsTheChosenTagsVerdictAndText() {
        logInNewMember();
        openMine();
        tapRow("意见反馈");
        IdeaActivity idea = follow(main, IdeaActivity.class);
        ViewGroup tags = (ViewGroup) idea.findViewById(R.id.tf_flowlayout);
        waitUntil(() -> tags.getChildCount() == 4);
        assertTrue(screenText(idea).contains("商品质量\n配送速度\n价格\nApp体验"));
        click(tags.getChildAt(0));
        click(tags.getChildAt(2));
        click(idea.findViewById(R.id.rb_not_cool));
        ((EditText) idea.findViewById(R.id.et_feed)).setText("配送很快");
        // The next record's index is taken before saving, so the new record is found even when the
        // store already holds feedback.
        int before = server.store().feedback.size();
        click(idea.findViewById(R.id.bt_save));
        waitUntil(() -> "感谢您的反馈".equals(lastToast()) && idea.isFinishing());
        Map<String, String> sent = server.store().feedback.get(before);
        assertEquals(member.userId, sent.get("userId"));
        // Tags at positions 0 and 2 are sent as "0, 2", and rb_not_cool is sent as
        // serviceExperience 2.
        assertEquals("配送很快|2|0, 2", sent.get("feedbackContent") + "|" + sent.get("serviceExperience") + "|" + sent.get("feedbackType"));
    }
}
