[
	{
		"id_radio": "1",
		"nama_radio": "Radio Aswaja",
		"deskripsi": "<b>Radio</b> dakwah Aswaja",
		"url": "http://stream.radio.example/1",
		"path_image": "http://www.radio.example/img/radio.png"
	},
	{
		"id_radio": "2",
		"nama_radio": "Radio Nawawi",
		"deskripsi": "Kajian <i>hadits</i> setiap hari",
		"url": "http://stream.radio.example/2",
		"path_image": "http://www.radio.example/img/radio.png"
	}
]
