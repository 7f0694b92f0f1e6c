package base

typealias BaseActivity3<VB> = BaseActivity2<VB>
