package unnamed

/** Sticker kinds; the ym_sticker_type attribute holds their ordinals. */
enum class StickerType { CASHBACK, OFFER, CREDIT, PERCENT }
