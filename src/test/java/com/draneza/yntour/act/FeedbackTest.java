/*
 * Drives the feedback screen reached from the More tab. One test fills in the text and a phone,
 * submits, and checks the server log and the thank-you alert that closes the screen. The other
 * walks through each input check in turn, and checks that none of them sends APP011 or closes the
 * screen.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.map.MoreTabTest;

/** H4 feedback from the More tab (APP011). */
public class FeedbackTest extends AppTestBase {

	/**
	 * Opens the More tab, taps its feedback entry and returns the activity that the tap starts, so
	 * each test begins on a fresh feedback screen.
	 */
	private FeedbackActivity openFeedback() {
		MainActivity main = MoreTabTest.openMoreTab(this);
		click(main, R.id.feedback);
		return follow(main, FeedbackActivity.class);
	}

	@Test
	public void feedbackIsSentAndThanked() {
		FeedbackActivity feedback = openFeedback();
		type(feedback, R.id.feedback, "翠湖的地图标注不准");
		type(feedback, R.id.telphone, "13812345678");
		click(feedback, R.id.submit);
		waitForAlert("意见反馈提交成功，谢谢您的支持！");
		assertTrue(server.log().contains("FEEDBACK from 13812345678: 翠湖的地图标注不准"));
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void feedbackChecksTextPhoneAndEmail() {
		FeedbackActivity feedback = openFeedback();
		assertEquals("还可以输入240字", text(feedback, R.id.charNum));
		// Typing 250 characters leaves 240 in the field, so input is capped at 240, and the
		// counter then reads 240/240.
		type(feedback, R.id.feedback, "好".repeat(250));
		assertEquals(240, text(feedback, R.id.feedback).length());
		assertEquals("240/240字", text(feedback, R.id.charNum));
		type(feedback, R.id.feedback, "");
		click(feedback, R.id.submit);
		assertEquals("请输入反馈内容", latestToast());

		type(feedback, R.id.feedback, "建议增加夜间景点");
		type(feedback, R.id.telphone, "12345");
		click(feedback, R.id.submit);
		assertEquals("请正确输入手机号", latestToast());

		// The phone is cleared so that the email check is reached, since a bad phone is reported
		// first.
		type(feedback, R.id.telphone, "");
		type(feedback, R.id.email, "abc");
		click(feedback, R.id.submit);
		assertEquals("请正确输入邮箱地址", latestToast());

		type(feedback, R.id.email, "");
		click(feedback, R.id.submit);
		assertEquals("请输入手机号或邮箱地址", latestToast());

		assertFalse(server.log().stream().anyMatch(l -> l.contains("APP011")));
		assertFalse(feedback.isFinishing());
	}
}
