package app.home
