package com.veldara.photo.birthday.cake.quotes.frame.editor.decoration

/** The grid spacing (spanCount, spacing px, includeEdge) of the category pages. */
typealias NoScrollLinearLayoutManagerDecoration = app.storage.path.GridSpacingDecoration
