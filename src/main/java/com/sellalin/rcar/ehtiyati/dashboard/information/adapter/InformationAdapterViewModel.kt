/*
 * Empty ViewModel with no state, injected into InformationAdapter through Koin.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.adapter

import androidx.lifecycle.ViewModel

class InformationAdapterViewModel : ViewModel()
