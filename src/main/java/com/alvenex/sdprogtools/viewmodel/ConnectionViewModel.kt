/*
 * Publishes the device connection state to observers through one LiveData. Each setter launches a
 * coroutine in the view model's scope, which runs on the main thread, and assigns a new UseCase
 * value there. Success also carries the device info, which may be null.
 */
package com.alvenex.sdprogtools.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvenex.sdprogtools.model.DeviceInfo

import javax.inject.Inject

import kotlinx.coroutines.launch

class ConnectionViewModel @Inject constructor() : ViewModel() {
    /**
     * Holds no value until a setter runs, and observers see only the latest state.
     */
    val useCaseLiveData = MutableLiveData<UseCase>()

    fun setSearching() = viewModelScope.launch {
        useCaseLiveData.value = UseCase.Searching
    }

    fun setConnected() = viewModelScope.launch {
        useCaseLiveData.value = UseCase.Connected
    }

    fun setDisconnected() = viewModelScope.launch {
        useCaseLiveData.value = UseCase.Disconnected
    }

    fun setSuccess(deviceInfo: DeviceInfo?) = viewModelScope.launch {
        useCaseLiveData.value = UseCase.Success(deviceInfo)
    }

    private fun getFirmwareVersionFromServer() = viewModelScope.launch {
    }

    sealed class UseCase {
        data object Searching : UseCase()
        data object Connected : UseCase()
        data class Success(val deviceInfo: DeviceInfo?) : UseCase()
        data object Disconnected : UseCase()
    }
}
