/*
 * Coroutine body that reads every saved color from the view model's repository and posts the list
 * to its LiveData. create copies the block onto a new continuation, and invoke runs that copy.
 * invokeSuspend then does all the work in one step, with no suspension point.
 */
package loaders;

import chameleon.app.viewmodels.MainViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that MainViewModel launches once: posts the saved colors to mutableSavedColors.
 */
public final class LoadSavedColorsBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainViewModel viewModel;

    public LoadSavedColorsBlock(MainViewModel viewModel, Continuation completion) {
        // Arity 2 matches the Function2 it implements: a scope plus a continuation.
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadSavedColorsBlock(viewModel, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((LoadSavedColorsBlock) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any database work starts.
        ResultKt.throwOnFailure(result);
        // getAll blocks. postValue is used because this may run off the main thread, and observers
        // still receive the list on the main thread.
        viewModel.mutableSavedColors.postValue(viewModel.repository.getAll());
        return Unit.INSTANCE;
    }
}
