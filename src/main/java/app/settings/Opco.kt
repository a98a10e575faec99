package app.settings

/**
 * The operating companies. [code] is the company code the API uses in paths ("anon/{opco}/...")
 * and in replies ("utilityCode").
 */
enum class Opco(val code: String) {
    ACE("ACE"),
    BGE("BGE"),
    COMED("COMED"),
    DPL("DPL"),
    PECO("PECO"),
    PEPCO("PEP"),
}
