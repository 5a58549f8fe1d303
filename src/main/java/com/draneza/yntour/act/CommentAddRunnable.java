package com.draneza.yntour.act;

/**
 * Opens the add-comment screen once the user has logged in.
 */
final class CommentAddRunnable implements Runnable
{
	/** CommentAddRunnable 的宿主Activity */
	final CommentActivity activity;

	CommentAddRunnable(final CommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.openCommentAdd();
	}
}
