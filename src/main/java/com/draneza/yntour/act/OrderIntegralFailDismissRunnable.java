/*
 * Dismiss action for the failure dialog shown by OrderIntegralFailRunnable; running it does
 * nothing, so the activity is left open.
 */
package com.draneza.yntour.act;

final class OrderIntegralFailDismissRunnable implements Runnable
{
    /** OrderIntegralFailDismissRunnable 的持有者 */
    final OrderIntegralFailRunnable owner;

    OrderIntegralFailDismissRunnable(final OrderIntegralFailRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // NoOp
    }
}
