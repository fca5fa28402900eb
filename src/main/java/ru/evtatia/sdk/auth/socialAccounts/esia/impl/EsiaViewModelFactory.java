/*
 * Supplies the Esia ViewModel: create ignores the requested class and asks RuntimeViewModels to
 * build one named Esia from startup and business-logic mappers.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.impl;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import unnamed.RuntimeViewModels;

public final class EsiaViewModelFactory implements ViewModelProvider.Factory {
    public EsiaViewModelFactory() {
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class modelClass) {
        return RuntimeViewModels.create("Esia", new EsiaEffectMapper(0), new EsiaEffectMapper(1));
    }
}
