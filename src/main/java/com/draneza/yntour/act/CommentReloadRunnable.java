package com.draneza.yntour.act;

/**
 * Here, reloading means re-running the activity's handler initialisation.
 */
final class CommentReloadRunnable implements Runnable
{
	/** CommentReloadRunnable 的宿主Activity */
	final CommentActivity activity;

	CommentReloadRunnable(final CommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.openCommentAdd();
	}
}
