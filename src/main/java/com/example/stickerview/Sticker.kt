package com.example.stickerview

/**
 * The base of the stickers StickerView draws (GifSticker, TextSticker). EditorState only holds them; the members
 * the sticker view and the editor use are added with them.
 */
abstract class Sticker
