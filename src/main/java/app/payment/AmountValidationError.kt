package app.payment

/** Why a typed payment amount is refused. */
enum class AmountValidationError { VALUE_TOO_SMALL, VALUE_TOO_LARGE, VALUE_INVALID }
