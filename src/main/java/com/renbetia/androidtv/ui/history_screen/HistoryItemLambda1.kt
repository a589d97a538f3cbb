package com.renbetia.androidtv.ui.history_screen
