/*
 * Coroutine body that inserts one color and then reloads all saved colors into the view model's
 * live data. create copies the captured view model and color for each run, and invoke starts that
 * copy at once.
 */
package jobs;

import chameleon.app.data.local.entities.StoredColor;
import chameleon.app.viewmodels.MainViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Favourite toggle for a color that is not saved yet: stores it, then posts the saved colors again.
 */
public final class AddFavoriteJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainViewModel viewModel;
    public final int color;

    public AddFavoriteJob(MainViewModel viewModel, int color, Continuation completion) {
        // Arity 2: the scope and the continuation.
        super(2, completion);
        this.viewModel = viewModel;
        this.color = color;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AddFavoriteJob(viewModel, color, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((AddFavoriteJob) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value. There is no suspension point, so the whole body runs
        // within this one call.
        ResultKt.throwOnFailure(result);
        // id 0 lets Room assign the next id.
        viewModel.repository.insert(new StoredColor(0, color));
        // postValue works from a background thread and hands the fresh list to observers on the
        // main thread.
        viewModel.mutableSavedColors.postValue(viewModel.repository.getAll());
        return Unit.INSTANCE;
    }
}
