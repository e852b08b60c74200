package app.ui

/** Marks the view holders of section rows that bind their own views. */
interface BindableHolder
