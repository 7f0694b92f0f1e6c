#!/usr/bin/env python3
"""Stand-in for an Xtream Codes IPTV panel, and for the other servers the app talks to (update
check, speed test, TMDB details), for running and testing the app on this machine.

Plain Python 3 standard library. Usage: python3 stubs/panel_server.py PORT  (binds 127.0.0.1 only).
Every answer is computed from stubs/panel_data.json (users and a small catalogue):
  /player_api.php?username=&password=[&action=...]  user info, categories, streams, series/vod info, EPG
  /get.php?username=&password=&type=m3u_plus[&output=ts|m3u8]   M3U playlist
  /                                                 the same playlist, of the data file's "m3u_user"
  /xmltv.php?username=&password=                    XMLTV guide of the live channels
  /live|movie|series/USER/PASS/ID.EXT, /timeshift/USER/PASS/MINUTES/START/ID.EXT,
  /streaming/timeshift.php?...                      a few bytes of "video" once the user is checked
  /images/NAME.png                                  a small solid placeholder image
  /app/latest                                       latest app version
  /speedtest/ping, /speedtest/download?bytes=N, POST /speedtest/upload
  /tmdb/3/movie/ID, /tmdb/3/tv/ID (with credits), /tmdb/3/search/movie|tv?query=
The EPG in the data file is a daily schedule (UTC times of day), repeated for yesterday, today
and tomorrow.
"""
import base64
import json
import os
import struct
import sys
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit
from xml.sax.saxutils import escape, quoteattr

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "panel_data.json")))
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8080


def user_for(username, password):
    return next((u for u in DATA["users"] if u["username"] == username and u["password"] == password), None)


def active(username, password):
    u = user_for(username, password)
    return u if u and u["status"] == "Active" else None


def hms(secs):
    return "%02d:%02d:%02d" % (secs // 3600, secs // 60 % 60, secs % 60)


def fmt(ts, pattern="%Y-%m-%d %H:%M:%S"):
    return time.strftime(pattern, time.gmtime(ts))


def rating5(rating):
    return round(float(rating or 0) / 2, 1)


def programmes(channel_id):
    """The channel's programmes from yesterday to tomorrow, in time order."""
    midnight = int(time.time()) // 86400 * 86400
    seconds = lambda hm: int(hm[:2]) * 3600 + int(hm[3:]) * 60
    out = []
    for day in (-1, 0, 1):
        for p in DATA["epg"]:
            if p["channel"] == channel_id:
                start = midnight + day * 86400
                out.append(dict(p, start_ts=start + seconds(p["start"]), stop_ts=start + seconds(p["stop"])))
    return sorted(out, key=lambda p: p["start_ts"])


def epg_listing(stream, p, now):
    b64 = lambda s: base64.b64encode(s.encode()).decode()
    days = stream["tv_archive_duration"]
    return {"id": "%d%d" % (stream["stream_id"], p["start_ts"]), "epg_id": str(stream["stream_id"]),
            "title": b64(p["title"]), "lang": "en", "start": fmt(p["start_ts"]), "end": fmt(p["stop_ts"]),
            "description": b64(p["desc"]), "channel_id": stream["epg_channel_id"],
            "start_timestamp": str(p["start_ts"]), "stop_timestamp": str(p["stop_ts"]),
            "now_playing": int(p["start_ts"] <= now < p["stop_ts"]),
            "has_archive": int(bool(stream["tv_archive"]) and p["stop_ts"] <= now and p["start_ts"] >= now - days * 86400)}


def png(name):
    """An 8x8 image of one colour chosen from the name."""
    c = zlib.crc32(name.encode())
    rgb = bytes(64 + (c >> s & 0xFF) // 2 for s in (0, 8, 16))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    raw = (b"\x00" + rgb * 8) * 8
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 8, 8, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, *args):
        pass

    def send(self, body, ctype="application/json", code=200):
        if not isinstance(body, (bytes, str)):
            body = json.dumps(body)
        if isinstance(body, str):
            body = body.encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def do_HEAD(self):
        self.do_GET()

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        if urlsplit(self.path).path == "/speedtest/upload":
            received = 0
            while received < length:
                chunk = self.rfile.read(min(65536, length - received))
                if not chunk:
                    break
                received += len(chunk)
            return self.send({"received": received})
        self.do_GET(self.rfile.read(length).decode())

    def do_GET(self, form=""):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query + "&" + form).items()}
        self.base = "http://" + (self.headers.get("Host") or "127.0.0.1:%d" % PORT)
        path = url.path
        parts = [p for p in path.split("/") if p]
        try:
            if path == "/player_api.php":
                return self.player_api(q)
            if path == "/get.php":
                return self.playlist(q)
            if path == "/":
                return self.playlist(next(u for u in DATA["users"] if u["username"] == DATA["app"]["m3u_user"]))
            if path == "/xmltv.php":
                return self.xmltv(q)
            if path == "/streaming/timeshift.php":
                return self.stream("timeshift", q.get("username"), q.get("password"), q.get("stream", ""), "ts")
            if parts and parts[0] in ("live", "movie", "series", "timeshift") and len(parts) >= 4:
                sid, _, ext = parts[-1].partition(".")
                return self.stream(parts[0], parts[1], parts[2], sid, ext)
            if parts[:1] == ["images"] and len(parts) == 2:
                return self.send(png(parts[1]), "image/png")
            if path == "/app/latest":
                return self.send({"latest_version": DATA["app"]["latest_version"]})
            if path == "/speedtest/ping":
                return self.send("pong", "text/plain")
            if path == "/speedtest/download":
                return self.send(bytes(min(int(q.get("bytes", 1000000)), 100000000)), "application/octet-stream")
            if parts[:2] == ["tmdb", "3"]:
                return self.tmdb(parts[2:], q)
        except (ValueError, KeyError, IndexError):
            return self.send({"error": "bad request"}, code=400)
        self.send({"error": "not found"}, code=404)

    # Xtream Codes player_api.php

    def icon(self, name):
        return "%s/images/%s.png" % (self.base, name)

    def player_api(self, q):
        user = user_for(q.get("username"), q.get("password"))
        action = q.get("action")
        if not user or (action and user["status"] != "Active"):
            return self.send({"user_info": {"auth": 0}})
        if not action:
            now = int(time.time())
            host, _, port = self.base[7:].partition(":")
            info = dict(user, auth=1, message="", allowed_output_formats=["m3u8", "ts"])
            return self.send({"user_info": info, "server_info": {
                "url": host, "port": port or "80", "https_port": "", "server_protocol": "http", "rtmp_port": "",
                "timezone": "UTC", "timestamp_now": now, "time_now": fmt(now)}})
        cat = q.get("category_id")
        pick = lambda items: [i for i in items if not cat or i["category_id"] == cat]
        categories = {"get_vod_categories": "vod_categories", "get_series_categories": "series_categories",
                      "get_live_categories": "live_categories"}
        if action in categories:
            return self.send([dict(c, parent_id=0) for c in DATA[categories[action]]])
        if action == "get_vod_streams":
            return self.send([self.vod_item(n, m) for n, m in enumerate(pick(DATA["movies"]), 1)])
        if action == "get_series":
            return self.send([self.series_item(n, s) for n, s in enumerate(pick(DATA["series"]), 1)])
        if action == "get_live_streams":
            return self.send([self.live_item(n, s) for n, s in enumerate(pick(DATA["live"]), 1)])
        if action == "get_vod_info":
            return self.vod_info(q["vod_id"])
        if action == "get_series_info":
            return self.series_info(q["series_id"])
        if action in ("get_short_epg", "get_simple_data_table"):
            stream = next((s for s in DATA["live"] if str(s["stream_id"]) == q["stream_id"]), None)
            now = int(time.time())
            progs = programmes(stream["epg_channel_id"]) if stream else []
            if action == "get_short_epg":
                progs = [p for p in progs if p["stop_ts"] > now][:int(q.get("limit", 4))]
            return self.send({"epg_listings": [epg_listing(stream, p, now) for p in progs]})
        self.send({"error": "unknown action"}, code=400)

    def vod_item(self, num, m):
        return {"num": num, "name": m["name"], "stream_type": "movie", "stream_id": m["stream_id"],
                "stream_icon": self.icon("movie_%d" % m["stream_id"]), "rating": m["rating"],
                "rating_5based": rating5(m["rating"]), "added": m["added"], "category_id": m["category_id"],
                "container_extension": m["container_extension"], "custom_sid": "", "direct_source": ""}

    def series_item(self, num, s):
        keys = ("name", "series_id", "plot", "cast", "director", "genre", "releaseDate", "last_modified",
                "rating", "youtube_trailer", "episode_run_time", "category_id", "tmdb_id")
        item = {k: s[k] for k in keys}
        item.update(num=num, cover=self.icon("series_%d" % s["series_id"]), rating_5based=rating5(s["rating"]),
                    backdrop_path=[self.icon("series_%d_backdrop" % s["series_id"])])
        return item

    def live_item(self, num, s):
        return dict(s, num=num, stream_type="live", stream_icon=self.icon("live_%d" % s["stream_id"]),
                    custom_sid="", direct_source="")

    def vod_info(self, vod_id):
        m = next((m for m in DATA["movies"] if str(m["stream_id"]) == vod_id), None)
        if not m:
            return self.send({"info": [], "movie_data": []})
        image = self.icon("movie_%d" % m["stream_id"])
        info = {k: m[k] for k in ("name", "tmdb_id", "youtube_trailer", "genre", "plot", "cast", "director",
                                  "releasedate", "duration_secs", "country", "rating")}
        info.update(o_name=m["name"], movie_image=image, cover_big=image, actors=m["cast"], description=m["plot"],
                    backdrop_path=[self.icon("movie_%d_backdrop%d" % (m["stream_id"], i)) for i in (1, 2)],
                    duration=hms(m["duration_secs"]), video={}, audio={}, bitrate=0)
        data = {k: m[k] for k in ("stream_id", "name", "added", "category_id", "container_extension")}
        self.send({"info": info, "movie_data": dict(data, custom_sid="", direct_source="")})

    def series_info(self, series_id):
        s = next((s for s in DATA["series"] if str(s["series_id"]) == series_id), None)
        if not s:
            return self.send({"seasons": [], "info": [], "episodes": []})
        seasons, episodes = [], {}
        for season in s["seasons"]:
            n = season["season_number"]
            seasons.append({"id": n, "name": "Season %d" % n, "season_number": n, "overview": "",
                            "episode_count": len(season["episodes"]), "air_date": s["releaseDate"],
                            "cover": self.icon("series_%d_s%d" % (s["series_id"], n))})
            episodes[str(n)] = [{
                "id": e["id"], "episode_num": i, "season": n, "title": "%s - S%02dE%02d - %s" % (s["name"], n, i, e["title"]),
                "container_extension": e["container_extension"], "added": s["last_modified"], "custom_sid": "",
                "direct_source": "", "info": {"movie_image": self.icon("episode_" + e["id"]), "plot": e["plot"],
                                              "duration_secs": e["duration_secs"], "duration": hms(e["duration_secs"]),
                                              "rating": s["rating"], "season": n}}
                for i, e in enumerate(season["episodes"], 1)]
        info = self.series_item(0, s)
        del info["num"], info["series_id"]
        self.send({"seasons": seasons, "info": info, "episodes": episodes})

    # Playlist, guide and streams

    def playlist(self, q):
        u, p = q.get("username"), q.get("password")
        if not active(u, p):
            return self.send("", "text/plain", 401)
        ext = "m3u8" if q.get("output") == "m3u8" else "ts"
        names = lambda key: {c["category_id"]: c["category_name"] for c in DATA[key]}
        lines = ["#EXTM3U"]

        def entry(tvg_id, name, logo, group, url):
            lines.append('#EXTINF:-1 tvg-id=%s tvg-name=%s tvg-logo=%s group-title=%s,%s' % (
                quoteattr(tvg_id), quoteattr(name), quoteattr(logo), quoteattr(group), name))
            lines.append(url)
        live = names("live_categories")
        for s in DATA["live"]:
            entry(s["epg_channel_id"], s["name"], self.icon("live_%d" % s["stream_id"]), live[s["category_id"]],
                  "%s/live/%s/%s/%d.%s" % (self.base, u, p, s["stream_id"], ext))
        vod = names("vod_categories")
        for m in DATA["movies"]:
            entry("", m["name"], self.icon("movie_%d" % m["stream_id"]), vod[m["category_id"]],
                  "%s/movie/%s/%s/%d.%s" % (self.base, u, p, m["stream_id"], m["container_extension"]))
        series = names("series_categories")
        for s in DATA["series"]:
            for season in s["seasons"]:
                for i, e in enumerate(season["episodes"], 1):
                    entry("", "%s S%02d E%02d" % (s["name"], season["season_number"], i),
                          self.icon("series_%d" % s["series_id"]), series[s["category_id"]],
                          "%s/series/%s/%s/%s.%s" % (self.base, u, p, e["id"], e["container_extension"]))
        self.send("\n".join(lines) + "\n", "audio/x-mpegurl")

    def xmltv(self, q):
        if not active(q.get("username"), q.get("password")):
            return self.send("", "text/plain", 401)
        out = ['<?xml version="1.0" encoding="UTF-8"?>', '<tv generator-info-name="panel_server">']
        channels = [s for s in DATA["live"] if s["epg_channel_id"]]
        for s in channels:
            out.append('  <channel id=%s><display-name>%s</display-name><icon src=%s/></channel>' % (
                quoteattr(s["epg_channel_id"]), escape(s["name"]), quoteattr(self.icon("live_%d" % s["stream_id"]))))
        for s in channels:
            for p in programmes(s["epg_channel_id"]):
                out.append('  <programme start="%s" stop="%s" channel=%s><title>%s</title><desc>%s</desc></programme>' % (
                    fmt(p["start_ts"], "%Y%m%d%H%M%S +0000"), fmt(p["stop_ts"], "%Y%m%d%H%M%S +0000"),
                    quoteattr(s["epg_channel_id"]), escape(p["title"]), escape(p["desc"])))
        out.append("</tv>")
        self.send("\n".join(out) + "\n", "application/xml")

    def stream(self, kind, username, password, sid, ext):
        if not active(username, password):
            return self.send("", "text/plain", 401)
        if kind == "series":
            ids = [e["id"] for s in DATA["series"] for season in s["seasons"] for e in season["episodes"]]
        else:
            table = DATA["movies" if kind == "movie" else "live"]
            ids = [str(s["stream_id"]) for s in table if kind != "timeshift" or s["tv_archive"]]
        if sid not in ids:
            return self.send("", "text/plain", 404)
        if ext == "m3u8":
            return self.send("#EXTM3U\n#EXT-X-ENDLIST\n", "application/vnd.apple.mpegurl")
        self.send(b"\x47" + bytes(187), "video/mp2t" if ext == "ts" else "video/" + ext)

    # TMDB-like details

    def tmdb(self, parts, q):
        tv = parts[-1] == "tv" or parts[:1] == ["tv"]
        shape = lambda t: dict({"id": t["id"], "overview": t["overview"], "vote_average": t["vote_average"],
                                "backdrop_path": t["backdrop_path"] or None, "poster_path": None},
                               **({"name": t["title"], "original_name": t["title"], "first_air_date": t["release_date"],
                                   "episode_run_time": [t["runtime"]]} if tv else
                                  {"title": t["title"], "original_title": t["title"], "release_date": t["release_date"],
                                   "runtime": t["runtime"]}))
        items = [t for t in DATA["tmdb"] if t["type"] == ("tv" if tv else "movie")]
        if parts[:1] == ["search"]:
            found = [shape(t) for t in items if q.get("query", "").lower() in t["title"].lower()]
            return self.send({"page": 1, "results": found, "total_pages": 1, "total_results": len(found)})
        t = next((t for t in items if len(parts) >= 2 and str(t["id"]) == parts[1]), None)
        if not t:
            return self.send({"success": False, "status_code": 34,
                              "status_message": "The resource you requested could not be found."}, code=404)
        credits = {"cast": [dict(c, id=i, order=i, profile_path=None) for i, c in enumerate(t["cast"])],
                   "crew": [{"name": t["director"], "job": "Director", "department": "Directing"}]}
        if parts[2:] == ["credits"]:
            return self.send(dict(credits, id=t["id"]))
        self.send(dict(shape(t), genres=[{"id": i, "name": g} for i, g in enumerate(t["genres"])], credits=credits))


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
