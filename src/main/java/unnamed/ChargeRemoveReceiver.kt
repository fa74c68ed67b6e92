package unnamed

/** Event: the charging animation's page is to close. */
class ChargeRemoveReceiver
