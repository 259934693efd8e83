package unnamed;

/**
 * Each accept throws whatever em1.f returns; no listener ever runs through this invoker.
 */
public final class FailingInvoker implements BiConsumerLike {

    public static final FailingInvoker INSTANCE = new FailingInvoker();

    static {
        Class<lp3> first = lp3.class;
        Class<lp3> second = lp3.class;
        em1.q(em1.n(lp3.class, em1.o(em1.n(second, em1.o(em1.n(first, new cp3(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object event, Object listener) {
        throw em1.f(event);
    }
}
