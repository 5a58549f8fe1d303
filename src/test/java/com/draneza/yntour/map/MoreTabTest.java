/*
 * Drives the More tab's buttons and checks what each one opens or changes. openMoreTab starts the
 * main screen and selects the tab. Each test then taps a button and checks the alert, toast,
 * started screen, file or stored page that follows. The update tests rely on the test server
 * offering 2.1.0, while the about screen shows the installed 2.0.0. calls("APP010") counts
 * update-check requests to show whether a tap reached the server.
 */
package com.draneza.yntour.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioButton;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.act.AboutUSActivity;
import com.draneza.yntour.act.HelpActivity;
import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.act.StagingActivity;
import com.draneza.yntour.act.WebActivity;
import com.draneza.yntour.db.PageDataDao;

/** The More tab: H1 update check, I3 update download, H2 help, H3 about, H5 sign-up pages, H6 card, H7 cache. */
public class MoreTabTest extends AppTestBase {

	public static MainActivity openMoreTab(AppTestBase t) {
		MainActivity main = t.startMain();
		((RadioButton) main.findViewById(R.id.radiobutton_more)).setChecked(true);
		idle();
		return main;
	}

	@Test
	public void checkForUpdateOffersTheNewerVersion() {
		MainActivity main = openMoreTab(this);
		click(main, R.id.checkUpdate);
		waitForAlert("您有新版本需要升级");
		assertEquals(1, calls("APP010"));
	}

	@Test
	public void theInstalledVersionIsSentAndASecondCheckWithin30sIsRefused() throws Exception {
		// Raising the package's versionName to the offered version before the main screen starts
		// makes the check answer that no upgrade is needed.
		shadowOf(getApplicationPackageManager()).getInternalMutablePackageInfo("com.draneza.yntour").versionName = "2.1.0";
		MainActivity main = openMoreTab(this);
		click(main, R.id.checkUpdate);
		waitForAlert("当前已是最新版本");
		// A second check right after the first is turned away on the device with a toast, so the
		// request count stays at 1.
		click(main, R.id.checkUpdate);
		assertEquals("请勿在30秒内重复操作", latestToast());
		assertEquals(1, calls("APP010"));
	}

	@Test
	public void anAnswerWithoutVersionDataOffersNoUpdate() {
		// The canned reply carries a success code but no version data, so the check must end
		// without any alert.
		server.answerNext("APP010", 200, "0000000", "成功");
		MainActivity main = openMoreTab(this);
		click(main, R.id.checkUpdate);
		assertEquals(1, calls("APP010"));
		assertNull(alertMessage());
	}

	@Test
	public void acceptingTheUpdateDownloadsTheApkAndAsksToInstallIt() throws Exception {
		MainActivity main = openMoreTab(this);
		click(main, R.id.checkUpdate);
		waitForAlert("您有新版本需要升级");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		// Confirming opens a progress dialog for the download; it is kept to check its final title
		// and that it closes.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor("the install request", () -> shadowOf(main).peekNextStartedActivity() != null);
		// The finished download leaves the dialog titled as done and no longer showing.
		assertEquals("已完成", shadowOf(progress).getTitle().toString());
		assertFalse(progress.isShowing());

		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// the app's private file goes to the installer as a content URI it is granted to read
		assertEquals("content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The downloaded package sits in the app's files directory, and reading the content URI
		// through the resolver must give the same bytes.
		File apk = new File(main.getFilesDir(), "ynboc.apk");
		try (InputStream in = main.getContentResolver().openInputStream(install.getData())) {
			assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
		}
		try (ZipFile zip = new ZipFile(apk)) { // the server's package, naming the latest version
			assertEquals("2.1.0", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), "UTF-8"));
		}
	}

	@Test
	public void aFailedDownloadSaysSoAndInstallsNothing() {
		MainActivity main = openMoreTab(this);
		click(main, R.id.checkUpdate);
		waitForAlert("您有新版本需要升级");
		server.stop(); // the download finds no server
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor("the download to end", () -> !progress.isShowing());
		// The failure is reported by toast, and no installer screen is started.
		assertEquals("下载失败", latestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void helpOpensTheHelpPage() {
		MainActivity main = openMoreTab(this);
		click(main, R.id.useHelp);
		HelpActivity help = follow(main, HelpActivity.class);
		assertTrue(texts(help.getWindow().getDecorView()).contains("使用帮助"));
	}

	@Test
	public void aboutShowsTheVersionAndAQrCode() {
		MainActivity main = openMoreTab(this);
		click(main, R.id.aboutus);
		AboutUSActivity about = follow(main, AboutUSActivity.class);
		assertEquals("V 2.0.0", text(about, R.id.versionText));
		BitmapDrawable qr = (BitmapDrawable) ((ImageView) about.findViewById(R.id.image)).getDrawable();
		// The QR code is a bitmap 450 pixels wide.
		assertEquals(450, qr.getBitmap().getWidth());
	}

	@Test
	public void instalmentsAndActivitySignUpOpenTheirPages() {
		MainActivity main = openMoreTab(this);
		click(main, R.id.staging);
		StagingActivity staging = follow(main, StagingActivity.class);
		assertEquals("我要分期", text(staging, R.id.title));
		assertTrue(text(staging, R.id.msg).contains("即可办理分期"));

		// The same StagingActivity class serves both buttons; title and message tell the two pages
		// apart.
		click(main, R.id.activity);
		StagingActivity signUp = follow(main, StagingActivity.class);
		assertEquals("活动报名", text(signUp, R.id.title));
		assertTrue(text(signUp, R.id.msg).contains("即可进行活动报名"));
	}

	@Test
	public void applyForACardOpensTheCardPage() {
		MainActivity main = openMoreTab(this);
		click(main, R.id.openCard);
		WebActivity web = follow(main, WebActivity.class);
		assertEquals("我要办卡", text(web, R.id.title));
		assertEquals("https://card.example/booking/list.do", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void clearingTheCacheAfterConfirmingDropsPagesAndFiles() throws Exception {
		MainActivity main = openMoreTab(this);
		// Stores a page under key 91 so the clear can be seen to remove it.
		PageDataDao.savePageData(91, "{\"Body\":{}}");
		assertNotNull(PageDataDao.getPageData(91));
		// One ordinary file and one ending in .apk, each one byte long; clearing is expected to
		// delete both.
		File note = new File(main.getFilesDir(), "note.txt"), apk = new File(main.getFilesDir(), "old.apk");
		Files.write(note.toPath(), new byte[] { 1 });
		Files.write(apk.toPath(), new byte[] { 2 }); // not a package ApkVerifier accepts
		click(main, R.id.cache);
		waitForAlert("确定清除应用缓存吗");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		assertEquals("清除成功", latestToast());
		assertNull(PageDataDao.getPageData(91));
		assertFalse(note.exists());
		assertFalse(apk.exists());
	}

	/**
	 * Robolectric's application package manager; its shadow gives the mutable package info whose
	 * versionName the update test edits.
	 */
	private static android.content.pm.PackageManager getApplicationPackageManager() {
		return org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
	}
}
