/*
 * Clears the app's cache: it empties stored page data and deletes entries in the files directory,
 * keeping an APK only when ApkVerifier.verifyApkVersion against the current version code returns a
 * positive result. It then marks the app's cards stale and shows a toast.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.popup.ApkVerifier;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;

import java.io.File;

final class CacheClearTask implements Runnable
{
	final MoreFragment	fragment;

	CacheClearTask(MoreFragment moreFragment)
	{
		this.fragment = moreFragment;
	}

	@Override
	public void run()
	{
		PageDataDao.clearPageData();
		File file = AppUtils.getCurrentActivity().getFilesDir();
		File[] subs = file.listFiles();
		for (File sub : subs)
		{
			String name = sub.getName().toLowerCase();
			if (!name.endsWith(".apk"))
			{
				sub.delete();
			}
			else
			{
				int cmp = ApkVerifier.verifyApkVersion(sub.getAbsolutePath(),
						AppUtils.getVersionCode() + "");
				// A result of zero counts as not positive, so that APK is deleted too. File.delete
				// removes a subdirectory only when it is empty.
				if (cmp <= 0)
				{
					sub.delete();
				}
			}
		}
		fragment.getApp().setCardsStale(true);
		DialogHelper.showToast("清除成功");
	}
}
