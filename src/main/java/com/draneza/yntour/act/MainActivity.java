/*
 * Shows a four-tab home screen in which a radio group picks one of four fragments. switchTab hides
 * the fragment on screen and shows the picked one, adding it to the container the first time, so
 * only the home fragment is added up front. currentIndex tracks the fragment on screen and
 * tabIndex the tab last checked; onClick, onLoginChanged and the back key all act on currentIndex.
 * The back key first returns to tab 0, then asks for a second press before exiting the process.
 * Push is connected on create and stopped on exit.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.draneza.yntour.R;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.map.BaseFragment;
import com.draneza.yntour.map.IndexFragment;
import com.draneza.yntour.map.MoreFragment;
import com.draneza.yntour.map.MyFragment;
import com.draneza.yntour.map.NearbyFragment;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.PushManager;

import java.util.List;

public class MainActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	private FragmentManager fragmentManager;
	private RadioGroup tabRadioGroup;
	private ViewGroup fragmentContainer;
	/**
	 * Indexed 0 to 3 in the same order as the home, near, my and more radio buttons;
	 * onCheckedChanged maps checked ids onto these indices.
	 */
	private BaseFragment[] fragments;
	/**
	 * tabIndex is the tab last picked through the radio group; currentIndex is the tab whose
	 * fragment is shown, starting at 0 to match the home fragment added in onCreate.
	 */
	private int tabIndex;
	private int currentIndex;

	private Handler backPressHandler = new MainHandler(this);

	private IndexFragment homeFragment;
	NearbyFragment nearFragment;
	private MyFragment myFragment;
	private MoreFragment moreFragment;

	/**
	 * Does nothing when pos is already on screen. Otherwise it hides the current fragment, adds
	 * the target on its first visit, shows it and asks it to refresh. commitAllowingStateLoss lets
	 * this run after state has been saved, and any exception is swallowed, so currentIndex is
	 * still updated.
	 */
	private void switchTab(int pos) {
		if (currentIndex != pos) {
			try {
				@SuppressWarnings("deprecation")
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.hide(fragments[currentIndex]);
				BaseFragment fragment = fragments[pos];
				if (!fragment.isAdded()) {
					transaction.add(R.id.fragment_container, fragment);
				}
				transaction.show(fragment).commitAllowingStateLoss();
				fragment.refresh();
			} catch (Exception e) {
			}

			currentIndex = tabIndex;
		}
	}

	@Override
	public final void onLoginChanged() {
		super.onLoginChanged();

		YnBocApp ynApp = (YnBocApp) getApplication();
		if (ynApp == null)
			return;

		// Only the my tab (index 2) carries a login button, so no other tab needs updating.
		if (currentIndex != 2)
			return;

		List<Fragment> fs = fragmentManager.getFragments();
		for (Fragment f : fs) {
			BaseFragment bf = (BaseFragment) f;
			// Fragments whose getMode() is not 2 are skipped; the others are expected to hold a
			// loginBtn view.
			if (2 != bf.getMode())
				continue;

			Button btn = (Button) bf.getView().findViewById(
					R.id.loginBtn);
			// Logged out shows blank text over the login drawable; logged in shows the user id on
			// a transparent background.
			if (ynApp.getUserInfo() == null) {
				btn.setText("");
				btn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.button_login));
			} else {
				btn.setText(getLoginUserId());
				btn.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Does not call super, so no fragment state is saved.
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radiobutton_home:
			tabIndex = 0;
			break;
		case R.id.radiobutton_near:
			tabIndex = 1;
			break;
		case R.id.radiobutton_my:
			tabIndex = 2;
			break;
		case R.id.radiobutton_more:
			tabIndex = 3;
			break;
		default:
			break;
		}
		switchTab(tabIndex);
	}

	/**
	 * The base class gets the click first. Only when it declines is the click passed to the
	 * visible fragment, with currentIndex bounds-checked against the array. The click is always
	 * reported as handled.
	 */
	public boolean onClick(View v) {
		if ( //
		!super.onClick(v) //
				&& currentIndex >= 0 //
				&& currentIndex < fragments.length //
		) {
			BaseFragment fg = fragments[currentIndex];
			if (fg != null) {
				fg.onClick(v);
			}
		}

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		fragmentContainer = (ViewGroup) findViewById(R.id.fragment_container);
		if (fragmentContainer != null) {
			fragmentContainer.removeAllViews();
		}

		// All four fragments are created here, but only the home one is added now; switchTab adds
		// each of the others the first time its tab is picked.
		homeFragment = (IndexFragment) IndexFragment.newInstance();
		nearFragment = (NearbyFragment) NearbyFragment.newInstance();
		myFragment = (MyFragment) MyFragment.newInstance();
		moreFragment = (MoreFragment) MoreFragment.newInstance();

		fragments = //
		new BaseFragment[] { //
		homeFragment, //
				nearFragment, //
				myFragment, //
				moreFragment };

		@SuppressWarnings("deprecation")
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.add(R.id.fragment_container, homeFragment)//
				.show(homeFragment)//
				.commit();
		fragmentManager = getSupportFragmentManager();

		tabRadioGroup = (RadioGroup) findViewById(R.id.tab_radiogroup);
		// The listener is set before the first button is toggled, so the toggle runs
		// onCheckedChanged and sets tabIndex to 0; switchTab then does nothing because
		// currentIndex is already 0.
		tabRadioGroup.setOnCheckedChangeListener(this);
		((RadioButton) tabRadioGroup.getChildAt(0)).toggle();

		new MainFragmentHideThread(this).start();

		// A failure to connect push is only logged and does not stop the screen from opening.
		try {
			PushManager.getInstance(this).connect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set by the first back press on tab 0; a second press while it is still true exits.
	 */
	boolean backPressed;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// From any other tab, back returns to home instead of exiting, and the key is reported
			// as unhandled.
			if (currentIndex != 0) {
				switchTab(0);
				((RadioButton) tabRadioGroup.getChildAt(0)).toggle();
				return false;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		// The first press shows a toast asking for another press and posts message 0 to
		// backPressHandler 2000 ms later.
		if (backPressed == false) {
			backPressed = true;
			DialogHelper.showToast("再按一次退出程序");
			backPressHandler.sendEmptyMessageDelayed(0, 2000);
			return false;
		} else {
			// The second press stops push, brings up the launcher's home screen, then ends the
			// process with System.exit(0).
			PushManager.stopPush();
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			System.exit(0);
		}

		return false;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Repeats switchTab's steps inline, so a new intent always brings the user back to the
		// home tab, then syncs the radio button.
		if (currentIndex != 0) {
			tabIndex = 0;
			@SuppressWarnings("deprecation")
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.hide(fragments[currentIndex]);
			BaseFragment fragment = fragments[tabIndex];
			if (!fragment.isAdded()) {
				transaction.add(R.id.fragment_container, fragment);
			}
			transaction.show(fragment).commitAllowingStateLoss();
			fragment.refresh();
			((RadioButton) tabRadioGroup.getChildAt(0)).toggle();
			currentIndex = tabIndex;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// On every resume, marks the application initialized and hands this activity to
		// PushManager.
		YnBocApp application = (YnBocApp) getApplication();
		application.markInitialized();
		PushManager.setContext(this);
	}
}
