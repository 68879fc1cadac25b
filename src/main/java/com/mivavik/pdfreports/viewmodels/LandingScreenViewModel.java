/*
 * Empty view model for the landing screen, with no state or behaviour.
 */
package com.mivavik.pdfreports.viewmodels;

import androidx.lifecycle.ViewModel;

public class LandingScreenViewModel extends ViewModel {
}
