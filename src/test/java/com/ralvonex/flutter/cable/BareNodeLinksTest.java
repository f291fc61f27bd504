package com.ralvonex.flutter.cable;

import static org.junit.Assert.assertEquals;

import com.dravoro.router.Cable;
import com.dravoro.router.IRouterCallback;
import com.dravoro.router.ParseResult;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.parsetree.INodeRegisterCallback;
import com.dravoro.router.parsetree.ParserNode;
import com.ralvonex.flutter.cable.commonlist.ThemeCommonListHttpsNodeRegisterCallback;
import com.ralvonex.flutter.cable.nearby.NearbyAllNodeRegisterCallback;
import com.ralvonex.flutter.cable.poi.PoiHttpsNodeRegisterCallback;
import com.ralvonex.flutter.cable.popular.PopularAllNodeRegisterCallback;
import com.ralvonex.init.CableConfig;
import com.ralvonex.modules.ttd.external.router.deep_link.ActivityDetailNodeRegisterCallback;
import com.ralvonex.modules.ttd.external.router.deep_link.MapActivityNodeRegisterCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A link to a bare node (no path below it) is parsed without a crash and passed on, as is a nearby or popular link other than "all" and a map link with an empty address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BareNodeLinksTest {

    /** Runs the node's parsers on a link with nothing below the node; returns how often they passed it on. */
    private static int parseBare(INodeRegisterCallback callback) {
        return parse(callback, "?from=x");
    }

    /** Runs the node's parsers on the given link below the node; returns how often they passed it on. */
    private static int parse(INodeRegisterCallback callback, String link) {
        ParserNode node = new ParserNode("bare") {
            @Override
            public void dispatchToChild(RouterRequest request, IRouterCallback routerCallback) {
            }

            @Override
            public void dispatchToParentDefaultParser(RouterRequest request, IRouterCallback routerCallback) {
                routerCallback.next();
            }
        };
        callback.registered(node);
        int[] passedOn = {0};
        node.doParse(RouterRequest.create(RuntimeEnvironment.getApplication(), link), new IRouterCallback() {
            @Override
            public void next() {
                passedOn[0]++;
            }

            @Override
            public void complete(ParseResult parseResult) {
            }
        });
        return passedOn[0];
    }

    @Test
    public void bareNodeLinksDoNotCrash() {
        Cable.get().setCableConfiguration(new CableConfig());
        assertEquals(1, parseBare(new NearbyAllNodeRegisterCallback()));
        assertEquals(1, parseBare(new PopularAllNodeRegisterCallback()));
        // A link below nearby or popular other than "all" is passed on too.
        assertEquals(1, parse(new NearbyAllNodeRegisterCallback(), "list?from=x"));
        assertEquals(1, parse(new PopularAllNodeRegisterCallback(), "list?from=x"));
        assertEquals(1, parseBare(new PoiHttpsNodeRegisterCallback()));
        assertEquals(1, parseBare(new ThemeCommonListHttpsNodeRegisterCallback()));
        assertEquals(1, parseBare(new ActivityDetailNodeRegisterCallback()));
        assertEquals(1, parseBare(new MapActivityNodeRegisterCallback()));
        assertEquals(1, parse(new MapActivityNodeRegisterCallback(), "?address="));
    }
}
