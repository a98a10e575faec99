package app.account.ui
