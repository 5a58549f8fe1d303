/*
 * Confirm action for the success dialog: reaches the BusinessOrderIntegralInfoActivity through its
 * owner and its owner's owner and finishes it.
 */
package com.draneza.yntour.act;

final class OrderIntegralSuccessFinishRunnable implements Runnable
{
    /** OrderIntegralSuccessFinishRunnable 的持有者 */
    final OrderIntegralSuccessRunnable owner;

    OrderIntegralSuccessFinishRunnable(final OrderIntegralSuccessRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.owner.activity.finish();
    }
}
