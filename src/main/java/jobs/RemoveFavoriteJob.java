/*
 * Coroutine body that hands one color to repository.delete and then reloads all saved colors into
 * the view model's live data. create makes a fresh copy with the same view model and color, and
 * invoke runs it at once.
 */
package jobs;

import chameleon.app.viewmodels.MainViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Favourite toggle for a color that is already saved: removes it, then posts the saved colors
 * again.
 */
public final class RemoveFavoriteJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainViewModel viewModel;
    public final int color;

    public RemoveFavoriteJob(MainViewModel viewModel, int color, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.color = color;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemoveFavoriteJob(viewModel, color, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((RemoveFavoriteJob) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value; with no suspension point, the delete and the reload both
        // finish within this call.
        ResultKt.throwOnFailure(result);
        viewModel.repository.delete(color);
        // Reading back after the delete lets observers get the list without the color.
        viewModel.mutableSavedColors.postValue(viewModel.repository.getAll());
        return Unit.INSTANCE;
    }
}
