package unnamed

class NonInstantiableHolder private constructor() : BaseHolder()
