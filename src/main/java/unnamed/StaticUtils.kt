package unnamed

class StaticUtils private constructor() : StaticBase()
