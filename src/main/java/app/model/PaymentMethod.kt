package app.model

/** How a company, and for DPL and Pepco the jurisdiction, takes payments. */
enum class PaymentMethod { PECO, COMED, BGE, ACE, DPL_MD, DPL_DE, PEPCO_MD, PEPCO_DC }
