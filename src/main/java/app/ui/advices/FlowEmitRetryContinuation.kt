package app.ui.advices
